/*
 * Stand-in for the analytics SDK's measurement service: keeps in memory what the app sets (user
 * properties, conditional user properties, ad-unit sessions) and what its owner gives it (ids,
 * current screen, user-property limit), and calls every registered listener for each event.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class MeasurementService {
    public String appInstanceId;
    public String gmpAppId;
    public String screenName;
    public String screenClass;
    /** Null: the service names no limit. */
    public Integer maxUserProperties;
    public final Bundle userProperties = new Bundle();
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();
    /** Start time of each ad unit's open session. */
    public final Map<String, Long> sessions = new HashMap<>();
    private final List<EventListenerProxy> listeners = new CopyOnWriteArrayList<>();
    private long lastEventId;

    public void registerOnMeasurementEventListener(EventListenerProxy listener) throws RemoteException {
        listeners.add(listener);
    }

    void logEvent(String origin, String name, Bundle params, long timestampMs) {
        for (EventListenerProxy listener : listeners) {
            listener.onEvent(origin, name, params, timestampMs);
        }
    }

    synchronized long generateEventId() {
        return ++lastEventId;
    }

    synchronized void beginSession(String adUnitId) {
        sessions.put(adUnitId, System.currentTimeMillis());
    }

    synchronized void endSession(String adUnitId) {
        sessions.remove(adUnitId);
    }

    /** The value is the bundle's entry under the property name; none clears the property. */
    synchronized void setUserProperty(String name, Bundle value) {
        userProperties.remove(name);
        if (value != null && value.get(name) != null) {
            userProperties.putAll(only(value, key -> key.equals(name)));
        }
    }

    /** The properties whose name starts with prefix; names starting with "_" only if asked. */
    synchronized Bundle getUserProperties(String prefix, boolean includeInternal) {
        return only(userProperties, name -> (prefix == null || name.startsWith(prefix))
                && (includeInternal || !name.startsWith("_")));
    }

    private static Bundle only(Bundle from, Predicate<String> keep) {
        Bundle copy = new Bundle(from);
        for (String key : from.keySet()) {
            if (!keep.test(key)) {
                copy.remove(key);
            }
        }
        return copy;
    }

    /** Adds the property, replacing one of the same "name". */
    synchronized void setConditionalUserProperty(Bundle property) {
        String name = property.getString("name");
        conditionalUserProperties.removeIf(p -> name != null && name.equals(p.getString("name")));
        conditionalUserProperties.add(new Bundle(property));
    }

    /** The conditional properties of origin (any when null) whose "name" starts with prefix. */
    synchronized ArrayList<Bundle> getConditionalUserProperties(String origin, String prefix) {
        ArrayList<Bundle> answer = new ArrayList<>();
        for (Bundle p : conditionalUserProperties) {
            String name = p.getString("name", "");
            if ((origin == null || origin.equals(p.getString("origin"))) && (prefix == null || name.startsWith(prefix))) {
                answer.add(new Bundle(p));
            }
        }
        return answer;
    }
}
