/*
 * On each camera-idle event, the fragment's marker clusterer is notified first, then the map's
 * current visible bounds are pushed into the RxJava emitter given at construction. A null
 * clusterer is skipped. The map field is used without a null check, so this listener can only work
 * once fragment.map has been assigned; otherwise getProjection throws NullPointerException.
 */
package app.home;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;
import com.me.breather.model.AirQualityMarker;
import com.me.breather.ui.home.HomeFragment;

import clustering.MarkerClusterer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import io.reactivex.ObservableEmitter;
import timber.log.Timber;

/** Re-clusters markers and emits the visible map bounds whenever the camera stops moving. */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final HomeFragment fragment;
    public final ObservableEmitter emitter;

    @Override
    public final void onCameraIdle() {
        HomeFragment fragment = this.fragment;
        ObservableEmitter emitter = this.emitter;
        MarkerClusterer<AirQualityMarker> clusterer = fragment.markerClusterer;
        if (clusterer != null) {
            // Clustering is refreshed before the bounds go out, so the redraw for the new camera
            // position is already under way when subscribers react.
            clusterer.onCameraIdle();
        }
        Timber.d("%s OnCameraIdle event", fragment.logTag);
        GoogleMap map = fragment.map;
        Projection projection = map.getProjection();
        VisibleRegion region = projection.getVisibleRegion();
        // Bounds are emitted on every idle, even when unchanged.
        LatLngBounds bounds = region.latLngBounds;
        // Each idle produces exactly one onNext, and the emitter is never completed or errored
        // here.
        emitter.onNext(bounds);
    }

    public CameraIdleListener(HomeFragment fragment, ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }
}
