/*
 * Stand-in for the analytics SDK's client task that asks for the GMP app id (kind 0) or the current screen name (kind 1).
 */
package measurement;

public class ScreenTask extends ClientTask {
    public ScreenTask(MeasurementClient client, ResultFuture result, int kind) {
        super(client, result, kind);
    }

    @Override
    void run(MeasurementService service) {
        result.answerValue(kind == 0 ? service.gmpAppId : service.screenName);
    }
}
