package util;

import android.os.Bundle;

/**
 * Firebase's event-parameters builder (kind 5; kind is not read), whose bundle collects the
 * parameters of one analytics event.
 */
public final class BundleBuilder {
    public final Object bundle = new Bundle();

    public BundleBuilder(int kind) {
    }
}
