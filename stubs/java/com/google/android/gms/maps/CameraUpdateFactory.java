/*
 * Updates here can be built before any map is set up, unlike in the Maps SDK, whose
 * CameraUpdateFactory throws until the maps library has been initialized.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Stand-in for the Google Maps SDK's CameraUpdateFactory. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return new CameraPosition(latLng, map.getCameraPosition().zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return new CameraPosition(latLng, zoom);
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit the map's view less the
     * padding (in pixels) on each side. The map must have been laid out.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                int width = map.view.getWidth();
                int height = map.view.getHeight();
                if (width == 0 || height == 0) {
                    throw new IllegalStateException("newLatLngBounds: the map's view has no size yet");
                }
                double west = Projection.x(bounds.southwest.longitude);
                double east = Projection.x(bounds.northeast.longitude);
                if (east < west) {
                    east += 1.0;
                }
                double top = Projection.y(bounds.northeast.latitude);
                double bottom = Projection.y(bounds.southwest.latitude);
                double zoomX = log2(Math.max(1, width - 2 * padding) / (256.0 * Math.max(east - west, 1e-9)));
                double zoomY = log2(Math.max(1, height - 2 * padding) / (256.0 * Math.max(bottom - top, 1e-9)));
                LatLng center = new LatLng(Projection.latitude((top + bottom) / 2), (west + east) / 2 * 360.0 - 180.0);
                return new CameraPosition(center, (float) Math.min(zoomX, zoomY));
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
