/*
 * Converts between latitude/longitude and a square plane of side worldSize using spherical
 * Mercator formulas. x grows eastward from longitude -180, y grows southward, and the equator sits
 * at worldSize/2; toLatLng reverses fromLatLng.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

import geometry.WorldPoint;

public class MercatorProjection {
    public final double worldSize;

    public MercatorProjection(double mercatorProjectionWorldSize) {
        worldSize = mercatorProjectionWorldSize;
    }

    // Inverse Web Mercator: world coordinates in [0, worldSize] to latitude/longitude.
    public LatLng toLatLng(WorldPoint worldPoint){
        double lng = ((worldPoint.x / worldSize) - 0.5) * 360.0d;
        double latRadians = (0.5 - (worldPoint.y / worldSize)) * Math.PI * 2;
        // Example with worldSize 256 and y 128: latRadians is 0, atan(e^0) is 45 degrees, and 90 -
        // 2·45 gives latitude 0.
        double d = 90.0d - (Math.toDegrees(Math.atan(Math.exp(-latRadians)) * 2.0d));

        LatLng latLng = new LatLng(d, lng);
        return latLng;
    }

    // Web Mercator: latitude/longitude to world coordinates in [0, worldSize].
    public Point fromLatLng(LatLng latLng) {
        // Example: longitude 90 gives 0.25 + 0.5 = 0.75, which is 192 when worldSize is 256.
        double x = (latLng.longitude / 360.0d) + 0.5;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // At latitude 0, sin is 0 and log(1) is 0, so y is 0.5, which is the middle of the plane.
        double y = (((Math.log((1.0d + sin) / (1.0d - sin))) * 0.5) / (-(Math.PI * 2))) + 0.5;

        Point point = new Point(x * worldSize, y * worldSize);
        return point;
    }
}
