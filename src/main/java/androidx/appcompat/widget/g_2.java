package androidx.appcompat.widget;

/** R8 outlines: a data-class hash step and a two-part append. */
public final class g_2 {
    private g_2() {
    }

    public static int b(String value, int accumulated, int multiplier) {
        return (accumulated + value.hashCode()) * multiplier;
    }

    public static String d(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
