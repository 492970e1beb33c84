/*
 * Stand-in for the analytics SDK's event listener interface (the one AppMeasurementSdk's
 * OnEventListener extends): called once for each event the measurement service logs.
 */
package listeners;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMs);
}
