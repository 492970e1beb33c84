package logging;

import timber.log.Timber;

/** Timber's logging calls under the names the decompiled code uses. */
public final class Logger {
    public static final Tree tree = new Tree();

    private Logger() {
    }

    /** Timber's forest of planted trees; log writes at debug level. */
    public static final class Tree {
        public void log(String message, Object... args) {
            Timber.d(message, args);
        }
    }

    public static void d(String message) {
        Timber.d(message);
    }

    public static void e(Throwable t, String message) {
        Timber.e(t, message);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
