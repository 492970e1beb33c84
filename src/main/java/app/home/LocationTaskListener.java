/*
 * Handles the outcome of a location Task for the home fragment and, as an Observer, reacts to
 * marker changes. On completion it logs the coordinates, then moves the fragment's map camera to
 * the found location or to the fragment's default location, both at the default zoom. On a change
 * it clears the map, or shows a short toast when the map is not yet set.
 */
package app.home;

import android.location.Location;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.me.breather.ui.home.HomeFragment;
import timber.log.Timber;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationTaskListener implements Observer, OnCompleteListener {
    public final HomeFragment fragment;

    @Override
    public void onComplete(Task task) {
        HomeFragment fragment = this.fragment;
        // A task can succeed with a null result, so the location is checked again below.
        if (task.isSuccessful()) {
            Location location = (Location) task.getResult();
            String message = new StringBuilder().append(fragment.logTag).append(" Latitude: ")
                    .append(location != null ? (Object) Double.valueOf(location.getLatitude()) : "?").toString();
            Timber.d(message);
            Timber.d(new StringBuilder().append(fragment.logTag).append(" Longitude: ")
                    .append(location != null ? (Object) Double.valueOf(location.getLongitude()) : "?").toString());
            GoogleMap map = fragment.map;
            // A null location logs "?" and falls back to defaultLocation, as a failed task does.
            CameraUpdate cameraChange = CameraUpdateFactory.newLatLngZoom(location != null
                    ? new LatLng(location.getLatitude(), location.getLongitude()) : fragment.defaultLocation, fragment.defaultZoom);
            map.moveCamera(cameraChange);
        } else {
            Timber.d("%s Current location is null. Using defaults.", fragment.logTag);
            // The task's exception is logged at error level together with the tag.
            Timber.e(task.getException(), "Exception: %s", fragment.logTag);
            GoogleMap map = fragment.map;
            CameraUpdate cameraChange = CameraUpdateFactory.newLatLngZoom(fragment.defaultLocation, fragment.defaultZoom);
            map.moveCamera(cameraChange);
        }
    }

    @Override
    public void onChanged(Object p) {
        HomeFragment fragment = this.fragment;
        Timber.d(fragment.logTag + " marker checkReadyThen");
        if (fragment.map == null) {
            Toast.makeText(fragment.getActivity(), "map not ready", Toast.LENGTH_SHORT).show();
        } else {
            GoogleMap map = fragment.map;
            // GoogleMap.clear removes every marker, polyline, polygon and overlay drawn on the
            // map.
            map.clear();
        }
    }

    public LocationTaskListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
