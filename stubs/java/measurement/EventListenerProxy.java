/*
 * Stand-in for the analytics SDK's event handler proxy (the binder the measurement service calls
 * back): hands each event on to the listener it wraps.
 */
package measurement;

import android.os.Bundle;

import listeners.EventListener;

public class EventListenerProxy {
    private final EventListener listener;

    public EventListenerProxy(EventListener listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampMs) {
        listener.onEvent(origin, name, params, timestampMs);
    }
}
