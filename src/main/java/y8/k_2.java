package y8;

import kotlin.Unit;

/** Kotlin's Unit; a is its instance. */
public final class k_2 {
    public static final Unit a = Unit.INSTANCE;

    private k_2() {
    }
}
