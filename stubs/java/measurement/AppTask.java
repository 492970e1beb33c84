/*
 * Stand-in for the analytics SDK's client task that sets a conditional user property (kind 0) or asks for the app instance id (kind 1).
 */
package measurement;

import android.os.Bundle;

public class AppTask extends ClientTask {
    private final Bundle property;

    public AppTask(MeasurementClient client, Bundle property, int kind) {
        super(client, null, kind);
        this.property = property;
    }

    public AppTask(MeasurementClient client, ResultFuture result, int kind) {
        super(client, result, kind);
        this.property = null;
    }

    @Override
    void run(MeasurementService service) {
        if (kind == 0) {
            service.setConditionalUserProperty(property);
        } else {
            result.answerValue(service.appInstanceId);
        }
    }
}
