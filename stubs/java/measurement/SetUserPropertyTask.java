/*
 * Stand-in for the analytics SDK's client task that sets a user property.
 */
package measurement;

import android.os.Bundle;

public class SetUserPropertyTask extends ClientTask {
    private final String name;
    private final Bundle value;

    public SetUserPropertyTask(MeasurementClient client, String origin, String name, Bundle value) {
        super(client, null, 0);
        this.name = name;
        this.value = value;
    }

    @Override
    void run(MeasurementService service) {
        service.setUserProperty(name, value);
    }
}
