/*
 * Checks that the binder's getters pass through what its measurement client holds, and fall back
 * to defaults when the client has no service. The first test fills a service with fixed values and
 * reads them back; the second builds a client around null.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.MeasurementClient;
import measurement.MeasurementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementBinderTest {
    @Test
    public void gettersReturnWhatTheClientHolds() {
        MeasurementService service = new MeasurementService();
        service.appInstanceId = "instance";
        service.gmpAppId = "gmp";
        service.screenName = "Home";
        service.screenClass = "HomeFragment";
        service.maxUserProperties = 10;
        // Runnable::run runs each task it is handed on the calling thread, so every call has
        // finished before the assertions read its effect.
        AppMeasurementBinder binder = new AppMeasurementBinder(new MeasurementClient(Runnable::run, service));

        Bundle city = new Bundle();
        city.putString("city", "Oslo");
        binder.setUserProperty("app", "city", city);
        Bundle count = new Bundle();
        count.putLong("visits", 3L);
        binder.setUserProperty("app", "visits", count);
        Bundle flag = new Bundle();
        flag.putBoolean("vip", true);
        binder.setUserProperty("app", "vip", flag);
        Bundle conditional = new Bundle();
        conditional.putString("name", "tier");
        binder.setConditionalUserProperty(conditional);

        assertEquals("instance", binder.getAppInstanceId());
        assertEquals("gmp", binder.getGmpAppId());
        assertEquals("Home", binder.getCurrentScreenName());
        assertEquals("HomeFragment", binder.getCurrentScreenClass());
        assertEquals(10, binder.getMaxUserProperties("app"));
        // Only the string and long properties come back; the boolean vip property set above is
        // absent from the map.
        assertEquals(Map.of("city", "Oslo", "visits", 3L), binder.getUserProperties("app", null, false));
        // The filter "ti" finds the conditional property named tier.
        List<Bundle> conditionals = binder.getConditionalUserProperties(null, "ti");
        assertEquals("tier", conditionals.get(0).getString("name"));
        // Event ids rise in steps of one: the second call returns the first plus one.
        long first = binder.generateEventId();
        assertEquals(first + 1, binder.generateEventId());
    }

    @Test
    public void gettersFallBackWhenTheClientAnswersNothing() {
        MeasurementClient client = new MeasurementClient(Runnable::run, null);
        AppMeasurementBinder binder = new AppMeasurementBinder(client);

        assertNull(binder.getAppInstanceId());
        assertNull(binder.getCurrentScreenName());
        // With no service the maximum falls back to 25, against the 10 the service gave in the
        // first test.
        assertEquals(25, binder.getMaxUserProperties("app"));
        assertTrue(binder.getUserProperties("app", "", true).isEmpty());
        assertTrue(binder.getConditionalUserProperties("app", "").isEmpty());
        binder.generateEventId();
        binder.generateEventId();
        // The client's counter still advances once per call even without a service.
        assertEquals(2, client.eventIdCounter);
    }
}
