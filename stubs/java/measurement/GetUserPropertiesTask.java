/*
 * Stand-in for the analytics SDK's client task that asks for the user properties with a name prefix.
 */
package measurement;

public class GetUserPropertiesTask extends ClientTask {
    private final String prefix;
    private final boolean includeInternal;

    public GetUserPropertiesTask(MeasurementClient client, String origin, String prefix, boolean includeInternal,
            ResultFuture result) {
        super(client, result, 0);
        this.prefix = prefix;
        this.includeInternal = includeInternal;
    }

    @Override
    void run(MeasurementService service) {
        result.answer(service.getUserProperties(prefix, includeInternal));
    }
}
