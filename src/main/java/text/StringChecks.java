/*
 * Tests whether text is empty or only whitespace; "" and "  " are both blank.
 */
package text;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.isBlank. */
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
