/*
 * Static forwards to Kotlin's Intrinsics, which throw a NullPointerException naming the parameter
 * or expression when the value is null.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-check intrinsics. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
