/*
 * Stand-in for the analytics SDK's client task that ends an ad unit's session (kind 0) or asks for an event id (kind 1).
 */
package measurement;

public class SessionTask extends ClientTask {
    private final String adUnitId;

    public SessionTask(MeasurementClient client, String adUnitId, int kind) {
        super(client, null, kind);
        this.adUnitId = adUnitId;
    }

    public SessionTask(MeasurementClient client, ResultFuture result, int kind) {
        super(client, result, kind);
        this.adUnitId = null;
    }

    @Override
    void run(MeasurementService service) {
        if (kind == 0) {
            service.endSession(adUnitId);
        } else {
            result.answerValue(service.generateEventId());
        }
    }
}
