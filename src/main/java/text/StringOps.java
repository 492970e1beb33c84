/*
 * Substring search where bit 2 of defaultsMask marks ignoreCase as defaulted: mask 2 with
 * ignoreCase true still matches case-sensitively.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains with its default arguments. */
public final class StringOps {
    private StringOps() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int defaultsMask) {
        return StringsKt.contains(text, other, (defaultsMask & 2) == 0 && ignoreCase);
    }
}
