package app.connector;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import app.reporting.ReportSink;

/** Firebase's AnalyticsConnector. */
public interface EventConnector extends AnalyticsConnector {
    /** The connector's listener, the same type as ReportSink. */
    interface EventSink extends ReportSink {
    }
}
