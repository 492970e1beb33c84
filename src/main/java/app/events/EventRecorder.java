/*
 * Listener that copies each qualifying event's name, timestamp and parameters into a bundle and
 * sends it to the tracker's sink as a report of kind 3.
 */
package app.events;

import android.os.Bundle;

import app.events.api.EventListenerRegistrar;
import app.reporting.ReportSink;

public final class EventRecorder implements EventListenerRegistrar.OnEventListener {
    public final EventTracker tracker;

    public EventRecorder(EventTracker tracker) {
        this.tracker = tracker;
    }

    // Records every event with an origin, except crashes and reserved event names.
    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampMs) {
        // The null check comes first so equals never runs on a null origin. An event with origin
        // crash is dropped even when its name is not reserved.
        if (origin == null || origin.equals("crash") || ReservedEvents.NAMES.contains(name)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestampMs);
        // params is nested as given, and a null params is stored as a null bundle entry.
        bundle.putBundle("params", params);
        ((ReportSink) tracker.sink).report(3, bundle);
    }
}
