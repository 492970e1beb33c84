/*
 * Stand-in for the analytics SDK's measurement API interface (the calls AppMeasurementSdk offers),
 * with the members app.analytics.AppMeasurementBinder implements.
 */
package measurementapi;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Declares the calls only; what each one does is decided by the implementing class.
 */
public interface AppMeasurementApi {
    void logEvent(String origin, String name, Bundle params);

    void beginSession(String adUnitId);

    void endSession(String adUnitId);

    List<Bundle> getConditionalUserProperties(String origin, String namePrefix);

    void setConditionalUserProperty(Bundle property);

    String getAppInstanceId();

    String getGmpAppId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    int getMaxUserProperties(String origin);

    Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal);

    void setUserProperty(String origin, String name, Bundle value);

    long generateEventId();
}
