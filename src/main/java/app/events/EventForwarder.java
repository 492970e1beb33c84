/*
 * Listener that takes each event whose name is allowed, translates the name through the analytics
 * name lists, and sends it to the filter's sink as a report of kind 2.
 */
package app.events;

import android.os.Bundle;

import app.analytics.AnalyticsKeys;
import app.events.api.EventListenerRegistrar;
import app.names.NameTranslator;
import app.reporting.ReportSink;

public final class EventForwarder implements EventListenerRegistrar.OnEventListener {
    public final EventFilter filter;

    public EventForwarder(EventFilter filter) {
        this.filter = filter;
    }

    // Forwards only events whose name is in the filter's allowed set.
    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampMs) {
        if (!filter.allowedNames.contains(name)) {
            return;
        }

        final Bundle bundle = new Bundle();
        // When translate returns null, the raw event name is stored instead.
        final String truncatedName = NameTranslator.translate(name, AnalyticsKeys.SOURCE_NAMES, AnalyticsKeys.TARGET_NAMES);
        // Only the name goes out, under key events; params and timestamp are dropped. The sink
        // must be a ReportSink or the cast on the next line throws.
        bundle.putString("events", truncatedName != null ? truncatedName : name);
        ((ReportSink) filter.sink).report(2, bundle);
    }
}
