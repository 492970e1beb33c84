/*
 * Static null-aware equality check that forwards to Play services and has no instances.
 */
package common;

import com.google.android.gms.common.internal.Objects;

/** Play services' Objects.equal. */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
