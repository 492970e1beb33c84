/*
 * Stand-in for the analytics SDK's client task that asks for the most user properties an origin may set.
 */
package measurement;

public class GetMaxUserPropertiesTask extends ClientTask {
    public GetMaxUserPropertiesTask(MeasurementClient client, String origin, ResultFuture result) {
        super(client, result, 0);
    }

    @Override
    void run(MeasurementService service) {
        result.answerValue(service.maxUserProperties);
    }
}
