package app.home;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.me.breather.model.AirQualityMarker;
import com.me.breather.ui.home.HomeFragment;

import clustering.MarkerClusterer;
import common.MapProjection;
import delegates.ProjectionDelegate;
import logging.Logger;
import mapping.MapHandle;
import operators.CreateSource;
import reactive.EventEmitter;
import remote.MapException;

/** Re-clusters markers and emits the visible map bounds whenever the camera stops moving. */
public final class CameraIdleListener implements MapHandle.CameraIdleCallback {
    public final HomeFragment fragment;
    public final EventEmitter emitter;

    @Override
    public final void onCameraIdle() {
        HomeFragment fragment = this.fragment;
        EventEmitter emitter = this.emitter;
        MarkerClusterer<AirQualityMarker> clusterer = fragment.markerClusterer;
        // The clusterer may not exist yet; clustering is then skipped, but the bounds are still
        // emitted.
        if (clusterer != null) {
            clusterer.onCameraIdle();
        }
        Logger.debug("%s OnCameraIdle event", fragment.logTag);
        // fragment.map must already be set when the camera goes idle.
        MapHandle map = fragment.map;
        MapProjection projection = map.getProjection();
        VisibleRegion region;
        try {
            region = ((ProjectionDelegate) projection.delegate).getVisibleRegion();
        } catch (RemoteException e) {
            // A RemoteException is rethrown as MapException, so no bounds are emitted for this
            // idle event.
            throw new MapException(e);
        }
        // Bounds are emitted on every idle, even when unchanged, and the emitter must be a
        // SourceEmitter.
        LatLngBounds bounds = region.latLngBounds;
        ((CreateSource.SourceEmitter) emitter).onNext(bounds);
    }

    public CameraIdleListener(HomeFragment fragment, EventEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }
}
