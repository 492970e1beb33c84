/*
 * Gives Java code Kotlin's parameter null-check and null-safe equality.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check and equality intrinsics. */
public final class Checks {
    private Checks() {
    }

    /**
     * Throws when value is null, with paramName in the message.
     */
    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Two nulls count as equal; otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
