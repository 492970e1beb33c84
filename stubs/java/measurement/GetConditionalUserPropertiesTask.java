/*
 * Stand-in for the analytics SDK's client task that asks for the conditional user properties of an origin and name prefix.
 */
package measurement;

public class GetConditionalUserPropertiesTask extends ClientTask {
    private final String origin;
    private final String prefix;

    public GetConditionalUserPropertiesTask(MeasurementClient client, String origin, String prefix, ResultFuture result) {
        super(client, result, 0);
        this.origin = origin;
        this.prefix = prefix;
    }

    @Override
    void run(MeasurementService service) {
        result.answerValue(service.getConditionalUserProperties(origin, prefix));
    }
}
