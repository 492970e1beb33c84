/*
 * Parses text as a float, giving null instead of throwing: "1.5" → 1.5, "abc" → null.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's String.toFloatOrNull. */
public final class NumberOps {
    private NumberOps() {
    }

    public static Float toFloatOrNull(String text) {
        return StringsKt.toFloatOrNull(text);
    }
}
