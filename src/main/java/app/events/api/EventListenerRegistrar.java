/*
 * Adds an event listener to a MeasurementClient, and adds each distinct listener only once. Under
 * the lock on the client's eventListeners list, the listener is compared by equals against the
 * first element of each stored pair, and an unseen one is stored with a new EventListenerProxy.
 * The proxy is then registered right away through the client's service when one is present. If
 * there is no service, or that call throws one of the caught exceptions, the registration is
 * queued on the client's executor as a RegisterListenerTask.
 */
package app.events.api;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RecentlyNonNull;

import measurement.EventListenerProxy;
import measurement.MeasurementClient;
import measurement.RegisterListenerTask;

import java.util.Objects;

import listeners.EventListener;

public class EventListenerRegistrar {
    public final MeasurementClient hub;

    public EventListenerRegistrar(MeasurementClient hub) {
        this.hub = hub;
    }

    public void addEventListener(@RecentlyNonNull OnEventListener listener) {
        EventListenerProxy callback;
        MeasurementClient measurementClient = this.hub;
        Objects.requireNonNull(measurementClient);
        // The search and the add run under one lock, so two threads passing equal listeners cannot
        // both add a pair.
        synchronized (measurementClient.eventListeners) {
            callback = null;
            int i = 0;
            while (true) {
                if (i >= measurementClient.eventListeners.size()) {
                    callback = new EventListenerProxy(listener);
                    measurementClient.eventListeners.add(new Pair<>(listener, callback));
                    break;
                } else if (listener.equals(measurementClient.eventListeners.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    break;
                } else {
                    i++;
                }
            }
        }
        // A null callback means the listener was already present, so nothing more is registered.
        if (callback == null) {
            return;
        }
        if (measurementClient.service != null) {
            try {
                measurementClient.service.registerOnMeasurementEventListener(callback);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when service is null or direct registration threw; the task gets the same proxy
        // that was stored in the list.
        measurementClient.executor.execute(new RegisterListenerTask(measurementClient, callback, 2));
    }

    public interface OnEventListener extends EventListener {
    }
}
