package na;

import timber.log.Timber;

/** Timber's debug log under R8's name. */
public final class a_2 {
    private a_2() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }
}
