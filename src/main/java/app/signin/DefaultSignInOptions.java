/*
 * Options object with no settings of its own, exposed as a shared DEFAULT instance. Any two
 * instances compare equal and give the same hash.
 */
package app.signin;

import java.util.Arrays;
import java.util.Objects;

import api.ApiDefinition;

import common.Equality;

public final class DefaultSignInOptions implements ApiDefinition.OptionalOptions {

    public static final DefaultSignInOptions DEFAULT = new DefaultSignInOptions();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof DefaultSignInOptions)) {
                return false;
            }
            DefaultSignInOptions defaultSignInOptions = (DefaultSignInOptions) obj;
            Objects.requireNonNull(defaultSignInOptions);
            // Every comparison is between two nulls, so the result is the same for any pair of
            // instances.
            if (!(!Equality.equal(null, null) || !Equality.equal(null, null) || !Equality.equal(null, null) || !Equality.equal(null, null) || !Equality.equal(null, null))) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The array is built from constants only, so the hash never varies.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
