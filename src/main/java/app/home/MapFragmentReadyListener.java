/*
 * Waits for two independent events: onMapReady from getMapAsync, and a non-zero layout of the map
 * fragment's view. A flag records each one, and whichever event completes the pair calls the
 * callback with the stored map. The layout listener removes itself after its first call, so a
 * later layout cannot fire the callback again.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.SupportMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Hands the map to the callback only once both the map is ready and the fragment's view has been laid out.
 */
public final class MapFragmentReadyListener implements ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {
    public boolean mapReady;
    public GoogleMap googleMap;
    public final SupportMapFragment mapFragment;
    public final Callback callback;
    public final View mapView;
    public boolean layoutReady;

    public MapFragmentReadyListener(SupportMapFragment mapFragment, Callback callback) {
        this.mapFragment = mapFragment;
        this.callback = callback;
        mapView = mapFragment.getView();
        // Layout counts as done when the view is null or both its width and height are nonzero.
        // Only a view with a zero dimension registers for a layout pass, so the else branch never
        // sees a null view.
        if ((mapView != null && mapView.getWidth() == 0 ? 1 : 0) == 0 && (mapView != null && mapView.getHeight() == 0 ? 1 : 0) == 0) {
            layoutReady = true;
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // The map is requested last, after layoutReady has been settled, so onMapReady sees the
        // correct layout state.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapReady = true;
        if (layoutReady) {
            callback.onReady(googleMap);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        View mapView = this.mapView;
        if (mapView != null) {
            ViewTreeObserver viewTreeObserver = mapView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // The listener unregisters itself on the first layout, so later layout passes do
                // not call the callback again.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
        layoutReady = true;
        if (mapReady) {
            // googleMap is the map stored by onMapReady. It is only read here once mapReady is
            // true.
            callback.onReady(googleMap);
        }
    }

    public interface Callback {
        void onReady(GoogleMap map);
    }
}
