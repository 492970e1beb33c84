package maps;

import geometry.WorldPoint;

/** android-maps-utils' projection Point: a world point a projection made. */
public class Point extends WorldPoint {
    public Point(double x, double y) {
        super(x, y);
    }
}
