package logging;

import timber.log.Timber;

/** Timber's logging calls under the names the Kotlin code uses. */
public final class AppLog {
    private AppLog() {
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void error(String message) {
        Timber.e(message);
    }
}
