package androidx.appcompat.app;

/** R8 outline: a StringBuilder started with a string. */
public final class i_2 {
    private i_2() {
    }

    public static StringBuilder c(String start) {
        return new StringBuilder().append(start);
    }
}
