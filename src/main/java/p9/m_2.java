package p9;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence.contains with its default arguments. */
public final class m_2 {
    private m_2() {
    }

    public static boolean C(CharSequence text, CharSequence other, boolean ignoreCase, int defaultsMask) {
        return StringsKt.contains(text, other, (defaultsMask & 2) == 0 && ignoreCase);
    }
}
