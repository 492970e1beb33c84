/*
 * Drives the two event handlers through a MeasurementClient whose executor runs each delivery
 * inline, and collects what they hand to a sink as "id value" strings. EventFilter must forward
 * only names in its allowedNames set, under id 2, with "_s" renamed. EventTracker must report
 * under id 3 and drop events with the crash origin, with no origin, or with a reserved name. The
 * last test swaps in a queued executor to check that registering a listener twice keeps one entry
 * and delivers each event once.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.connector.EventConnector;
import app.events.api.EventListenerRegistrar;

import java.util.ArrayList;
import java.util.List;

import measurement.MeasurementClient;
import measurement.MeasurementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListenerTest {
    private final List<String> reports = new ArrayList<>();
    /**
     * Reads the "events" extra for id 2 and "name" for any other id, so each report shows the
     * field that handler fills in.
     */
    private final EventConnector.EventSink sink = (id, extras) -> reports.add(id + " " + extras.get(id == 2 ? "events" : "name"));
    private final MeasurementClient client = new MeasurementClient(Runnable::run, new MeasurementService());
    private final EventListenerRegistrar registrar = new EventListenerRegistrar(client);

    @Test
    public void forwarderReportsOnlyAllowedNamesTranslated() {
        EventFilter filter = new EventFilter(registrar, sink);
        filter.allowedNames.add("_s");
        filter.allowedNames.add("select_item");
        client.logEvent("app", "_s", new Bundle(), true, true, null);
        client.logEvent("app", "select_item", new Bundle(), true, true, null);
        client.logEvent("app", "sign_up", new Bundle(), true, true, null);
        assertEquals(List.of("2 session_start", "2 select_item"), reports);
    }

    @Test
    public void recorderSkipsCrashesNoOriginAndReservedNames() {
        new EventTracker(registrar, sink);
        Bundle params = new Bundle();
        client.logEvent("crash", "select_item", params, true, true, null);
        client.logEvent(null, "select_item", params, true, true, null);
        client.logEvent("app", "session_start", params, true, true, null);
        // The three calls above are dropped for their crash origin, null origin and reserved name;
        // this one carries a timestamp and is the only report.
        client.logEvent("app", "select_item", params, true, true, 1234L);
        assertEquals(List.of("3 select_item"), reports);
    }

    @Test
    public void aListenerRegistersOnceAndHearsEachEventOnce() {
        List<Runnable> queued = new ArrayList<>();
        MeasurementService service = new MeasurementService();
        // Deliveries wait in queued until they are run by hand, so the assertion after forEach
        // sees everything the listener got.
        MeasurementClient late = new MeasurementClient(queued::add, service);
        EventListenerRegistrar.OnEventListener listener = (origin, name, params, time) -> reports.add(name);
        EventListenerRegistrar lateRegistrar = new EventListenerRegistrar(late);
        lateRegistrar.addEventListener(listener);
        lateRegistrar.addEventListener(listener);
        assertEquals(1, late.eventListeners.size());
        late.logEvent("app", "select_item", new Bundle(), true, true, null);
        queued.forEach(Runnable::run);
        assertEquals(List.of("select_item"), reports);
    }
}
