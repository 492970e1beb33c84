/*
 * Stand-in for the analytics SDK's measurement client (the app-side end of the measurement
 * service): the executor every task runs on, the registered event listeners and the service,
 * here the in-memory MeasurementService (null while none is bound).
 */
package measurement;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.EventListener;

public class MeasurementClient {
    public final Executor executor;
    public final MeasurementService service;
    /** Each registered listener with the proxy the service calls. */
    public final List<Pair<EventListener, EventListenerProxy>> eventListeners = new ArrayList<>();
    /** Counts the event ids made on this side when the service gives none. */
    public long eventIdCounter;

    public MeasurementClient(Executor executor, MeasurementService service) {
        this.executor = executor;
        this.service = service;
    }

    /**
     * Logs an event on the executor; the service hands it to every registered listener. The two
     * flags are passed by the callers but mean nothing to this stand-in; a null timestamp is now.
     */
    public void logEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestampMs) {
        long time = timestampMs == null ? System.currentTimeMillis() : timestampMs;
        executor.execute(() -> {
            if (service != null) {
                service.logEvent(origin, name, params, time);
            }
        });
    }
}
