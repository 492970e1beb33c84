/*
 * Checks MercatorProjection on a 256-unit world square. A coordinate must survive fromLatLng and
 * then toLatLng within 1e-9, and (0, 0) must map to the centre point (128, 128). The top-left
 * corner must map back to latitude 85.0511, the Web Mercator limit.
 */
package maps;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class MercatorProjectionTest {
    private final MercatorProjection projection = new MercatorProjection(256);

    @Test
    public void roundTripsALatLngOnTheWorldSquare() {
        LatLng oslo = projection.toLatLng(projection.fromLatLng(new LatLng(59.91, 10.75)));
        assertEquals(59.91, oslo.latitude, 1e-9);
        assertEquals(10.75, oslo.longitude, 1e-9);
        Point origin = projection.fromLatLng(new LatLng(0, 0));
        assertEquals(128, origin.x, 1e-9);
        assertEquals(128, origin.y, 1e-9);
        assertEquals(85.0511, projection.toLatLng(new Point(0, 0)).latitude, 1e-4);
    }
}
