/*
 * Passes debug messages and their format arguments unchanged to Timber.d. The class cannot be
 * instantiated.
 */
package na;

import timber.log.Timber;

/** Timber's debug log. */
public final class a_2 {
    private a_2() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }
}
