package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for the Google Maps SDK's CameraUpdate: a change of camera, worked out against a map. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera this update gives on the map (before the map's zoom limits). */
    abstract CameraPosition apply(GoogleMap map);
}
