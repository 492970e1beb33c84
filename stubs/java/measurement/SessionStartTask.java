/*
 * Stand-in for the analytics SDK's client task that begins an ad unit's session (kind 0) or asks for the current screen class (kind 1).
 */
package measurement;

public class SessionStartTask extends ClientTask {
    private final String adUnitId;

    public SessionStartTask(MeasurementClient client, String adUnitId, int kind) {
        super(client, null, kind);
        this.adUnitId = adUnitId;
    }

    public SessionStartTask(MeasurementClient client, ResultFuture result, int kind) {
        super(client, result, kind);
        this.adUnitId = null;
    }

    @Override
    void run(MeasurementService service) {
        if (kind == 0) {
            service.beginSession(adUnitId);
        } else {
            result.answerValue(service.screenClass);
        }
    }
}
