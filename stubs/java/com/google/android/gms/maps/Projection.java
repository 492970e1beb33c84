package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Google Maps SDK's Projection: screen pixels and LatLng by Web Mercator for one
 * camera and view size. The world is 256 px wide at zoom 0 and doubles with each zoom level; the
 * camera target sits at the view's centre.
 */
public final class Projection {
    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        worldSize = 256.0 * Math.pow(2.0, camera.zoom);
        centerX = x(camera.target.longitude) * worldSize;
        centerY = y(camera.target.latitude) * worldSize;
        this.width = width;
        this.height = height;
    }

    /** Longitude as a share of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a share of the world's height, 0 at the top (about 85.05 degrees north). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /** The pixel of a point; of the world's copies side by side, the one nearest the centre. */
    public Point toScreenLocation(LatLng point) {
        double dx = x(point.longitude) * worldSize - centerX;
        dx -= worldSize * Math.rint(dx / worldSize);
        double dy = y(point.latitude) * worldSize - centerY;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = centerX + point.x - width / 2.0;
        double worldY = Math.max(0, Math.min(worldSize, centerY + point.y - height / 2.0));
        return new LatLng(latitude(worldY / worldSize), worldX / worldSize * 360.0 - 180.0);
    }

    /** The view's box; all longitudes when the view is wider than the world. */
    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = fromScreenLocation(new Point(width, height));
        boolean wholeWidth = width >= worldSize;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(bottomRight.latitude, wholeWidth ? -180.0 : topLeft.longitude),
                new LatLng(topLeft.latitude, wholeWidth ? 180.0 : bottomRight.longitude)));
    }
}
