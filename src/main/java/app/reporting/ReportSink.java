/*
 * Routes onMessageTriggered to report, so implementers write only report and receive the same id
 * and extras unchanged.
 */
package app.reporting;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/** Firebase's AnalyticsConnectorListener; report is onMessageTriggered. */
public interface ReportSink extends AnalyticsConnector.AnalyticsConnectorListener {
    void report(int id, Bundle extras);

    @Override
    default void onMessageTriggered(int id, Bundle extras) {
        report(id, extras);
    }
}
