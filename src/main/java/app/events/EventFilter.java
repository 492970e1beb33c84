/*
 * Holds the sink and the set of event names allowed through, and on construction registers an
 * EventForwarder that reads both.
 */
package app.events;

import app.connector.EventConnector.EventSink;
import app.events.api.EventListenerRegistrar;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter {
     public final EventSink sink;
     public final Set<String> allowedNames;

    public EventFilter(EventListenerRegistrar registrar, EventSink eventSink) {
        this.sink = eventSink;
        // Starts empty, so nothing is forwarded until names are added to it.
        this.allowedNames = new HashSet<>();
        registrar.addEventListener(new EventForwarder(this));
    }
}
