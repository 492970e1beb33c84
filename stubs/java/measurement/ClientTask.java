/*
 * Stand-in for the base of the analytics SDK's client tasks: runs against the client's service;
 * with no service bound a task does nothing and answers nothing.
 */
package measurement;

abstract class ClientTask implements Runnable {
    final MeasurementClient client;
    final ResultFuture result;
    /** Which of the tasks this one is. */
    final int kind;

    ClientTask(MeasurementClient client, ResultFuture result, int kind) {
        this.client = client;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MeasurementService service = client.service;
        if (service == null) {
            if (result != null) {
                result.answer(null);
            }
            return;
        }
        run(service);
    }

    abstract void run(MeasurementService service);
}
