/*
 * Keeps the sink that EventRecorder reports to, and registers that recorder with the registrar
 * when constructed.
 */
package app.events;

import app.connector.EventConnector.EventSink;
import app.events.api.EventListenerRegistrar;

public final class EventTracker {
    public final EventSink sink;

    public EventTracker(EventListenerRegistrar registrar, EventSink eventSink) {
        this.sink = eventSink;
        registrar.addEventListener(new EventRecorder(this));
    }
}
