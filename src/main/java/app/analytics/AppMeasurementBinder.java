/*
 * Forwards measurement API calls to one MeasurementClient. logEvent calls the client directly, and
 * every other method wraps its arguments in a task object and posts it to the client's executor.
 * Setters and session calls return at once. Getters also give the task a fresh ResultFuture and
 * block the caller on it with a fixed wait bound. A missing List, Integer, Map or Long answer
 * becomes an empty list, 25, an empty map or a locally made id, while String answers are returned
 * exactly as awaitString gives them.
 */
package app.analytics;

import android.os.Bundle;

import measurement.AppTask;
import measurement.GetConditionalUserPropertiesTask;
import measurement.GetMaxUserPropertiesTask;
import measurement.GetUserPropertiesTask;
import measurement.MeasurementClient;
import measurement.ResultFuture;
import measurement.ScreenTask;
import measurement.SessionStartTask;
import measurement.SessionTask;
import measurement.SetUserPropertyTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurementapi.AppMeasurementApi;

public final class AppMeasurementBinder implements AppMeasurementApi {

    public final MeasurementClient service;

    @Override
    public final void logEvent(
            final String string,
            final String string2,
            final Bundle bundle) {
        // Calls the client from here with the fixed extra arguments true, true and null, without
        // posting a task.
        service.logEvent(string, string2, bundle, true, true, null);
    }

    @Override
    public final void endSession(
            final String string) {
        MeasurementClient client = service;
        // Uses the same SessionTask class as generateEventId; the string and 0 here, against a
        // ResultFuture and 1 there, tell the two uses apart.
        SessionTask task = new SessionTask(client, string, 0);
        client.executor.execute(task);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(
            final String string,
            final String string2) {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        GetConditionalUserPropertiesTask task = new GetConditionalUserPropertiesTask(client, string, string2, result);
        client.executor.execute(task);
        // A null from unwrap becomes Collections.emptyList(), which is immutable, so callers never
        // get null but cannot add to the result.
        List<Bundle> list = ResultFuture.unwrap(result.awaitBundle(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        AppTask task = new AppTask(client, result, 1);
        client.executor.execute(task);
        // This is the shortest wait in the class, 50L, and unlike the Bundle getters no default
        // replaces what awaitString returns.
        return result.awaitString(50L);
    }

    @Override
    public final void setConditionalUserProperty(
            final Bundle bundle) {
        MeasurementClient client = service;
        AppTask task = new AppTask(client, bundle, 0);
        client.executor.execute(task);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        ScreenTask task = new ScreenTask(client, result, 1);
        client.executor.execute(task);
        return result.awaitString(500L);
    }

    @Override
    public final int getMaxUserProperties(
            final String string) {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        GetMaxUserPropertiesTask task = new GetMaxUserPropertiesTask(client, string, result);
        client.executor.execute(task);
        Integer integer = ResultFuture.unwrap(result.awaitBundle(10000L), Integer.class);
        // When unwrap yields null after the 10000L wait, 25 is returned instead.
        return integer == null ? 25 : integer.intValue();
    }

    @Override
    public final Map<String, Object> getUserProperties(
            final String string,
            final String string2,
            final boolean booleanValue) {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        GetUserPropertiesTask task = new GetUserPropertiesTask(client, string, string2, booleanValue, result);
        client.executor.execute(task);
        Bundle bundle = result.awaitBundle(5000L);
        Map<String, Object> map;
        // A null or empty bundle gives the immutable Collections.emptyMap(), while a bundle whose
        // values are all filtered out gives an empty but mutable HashMap.
        if (bundle != null && bundle.size() != 0) {
            HashMap<String, Object> properties = new HashMap<>(bundle.size());
            map = properties;
            for (String key : bundle.keySet()) {
                // A key mapped to null yields null here, which fails every instanceof test below,
                // so that key is dropped as well.
                Object value = bundle.get(key);
                // Only Double, Long and String values are passed on.
                if (!(value instanceof Double) && !(value instanceof Long) && !(value instanceof String)) {
                    continue;
                }
                properties.put(key, value);
            }
        } else {
            map = Collections.emptyMap();
        }
        return map;
    }

    @Override
    public final void setUserProperty(
            final String string,
            final String string2,
            final Bundle bundle) {
        MeasurementClient client = service;
        SetUserPropertyTask task = new SetUserPropertyTask(client, string, string2, bundle);
        client.executor.execute(task);
    }

    @Override
    public final void beginSession(
            final String string) {
        MeasurementClient client = service;
        SessionStartTask task = new SessionStartTask(client, string, 0);
        client.executor.execute(task);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        // ScreenTask gets 0 here and 1 in getCurrentScreenName, and both wait 500L.
        ScreenTask task = new ScreenTask(client, result, 0);
        client.executor.execute(task);
        return result.awaitString(500L);
    }

    @Override
    public final long generateEventId() {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        SessionTask task = new SessionTask(client, result, 1);
        client.executor.execute(task);
        // On null, a new Random is seeded with nanoTime XOR currentTimeMillis, and the
        // pre-incremented client.eventIdCounter is added to its nextLong, so the counter changes
        // on every fallback. For example, nextLong 100 with the counter at 4 sets the counter to 5
        // and returns 105. The long sum wraps on overflow.
        Long eventId = ResultFuture.unwrap(result.awaitBundle(500L), Long.class);
        // Falls back to a locally generated id when none was returned.
        return eventId == null ? new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++client.eventIdCounter
                : eventId.longValue();
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementClient client = service;
        ResultFuture result = new ResultFuture();
        SessionStartTask task = new SessionStartTask(client, result, 1);
        client.executor.execute(task);
        return result.awaitString(500L);
    }

    public AppMeasurementBinder(
            final MeasurementClient service) {
        this.service = service;
    }
}
