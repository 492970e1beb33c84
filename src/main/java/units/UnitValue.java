/*
 * Exposes Kotlin's single Unit value to Java as a constant.
 */
package units;

import kotlin.Unit;

/** Kotlin's Unit. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
