package util;

import android.os.Bundle;

/**
 * R8's merged helper class; kind 5 is Firebase's event-parameters builder, whose bundle collects
 * the parameters of one analytics event.
 */
public final class BundleBuilder {
    public final Object bundle = new Bundle();

    public BundleBuilder(int kind) {
    }
}
