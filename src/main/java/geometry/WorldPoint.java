package geometry;

/** android-maps-utils' geometry Point: a point in world coordinates (fields x, y). */
public class WorldPoint extends com.google.maps.android.geometry.Point {
    public WorldPoint(double x, double y) {
        super(x, y);
    }
}
