/*
 * Stand-in for the analytics SDK's client task that registers an event listener proxy with the service.
 */
package measurement;

import android.os.RemoteException;

public class RegisterListenerTask extends ClientTask {
    private final EventListenerProxy listener;

    public RegisterListenerTask(MeasurementClient client, EventListenerProxy listener, int kind) {
        super(client, null, kind);
        this.listener = listener;
    }

    @Override
    void run(MeasurementService service) {
        try {
            service.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
