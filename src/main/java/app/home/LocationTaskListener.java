package app.home;

import android.location.Location;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import camera.CameraChange;
import com.google.android.gms.maps.model.LatLng;
import com.me.breather.ui.home.HomeFragment;
import errors.MapException;
import logging.Logger;
import maps.MapHandle;
import tasks.BackgroundTask;
import tasks.CompletionListener;
import util.Utils;
import wrappers.WrappedObject;

/**
 * Handles the location task result by moving the map camera, and clears the map when the observed
 * value changes.
 */
public final class LocationTaskListener implements Observer, CompletionListener {
    public final HomeFragment fragment;

    @Override
    public void onComplete(BackgroundTask task) {
        HomeFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            Location location = (Location) task.getResult();
            String message = new StringBuilder().append(fragment.logTag).append(" Latitude: ")
                    .append(location != null ? (Object) Double.valueOf(location.getLatitude()) : "?").toString();
            Object[] args = new Object[0];
            Logger.Tree tree = Logger.tree;
            tree.log(message, args);
            tree.log(new StringBuilder().append(fragment.logTag).append(" Longitude: ")
                    .append(location != null ? (Object) Double.valueOf(location.getLongitude()) : "?").toString());
            MapHandle map = fragment.map;
            // A null location logs "?" and falls back to 0.0, 0.0, not to defaultLocation.
            CameraChange cameraChange = Utils.cameraAt(new LatLng(location != null ? location.getLatitude() : 0.0,
                    location != null ? location.getLongitude() : 0.0), fragment.defaultZoom);
            try {
                map.delegate.moveCamera((WrappedObject) cameraChange.wrapped);
            } catch (RemoteException e) {
                // RemoteException from the map delegate is rethrown unchecked as MapException.
                throw new MapException(e);
            }
        } else {
            // On failure the task exception is logged, and the camera moves to defaultLocation at
            // defaultZoom.
            Object[] args = {fragment.logTag};
            Logger.tree.log("%s Current location is null. Using defaults.", args);
            Logger.error(task.getException(), "Exception: %s", fragment.logTag);
            MapHandle map = fragment.map;
            CameraChange cameraChange = Utils.cameraAt(fragment.defaultLocation, fragment.defaultZoom);
            try {
                map.delegate.moveCamera((WrappedObject) cameraChange.wrapped);
            } catch (RemoteException e) {
                throw new MapException(e);
            }
        }
    }

    @Override
    public void onChanged(Object p) {
        HomeFragment fragment = this.fragment;
        Logger.debug(androidx.appcompat.widget.g_2.d(new StringBuilder(), fragment.logTag, " marker checkReadyThen"));
        // If the map is not ready, only a short toast is shown and nothing is cleared.
        if (fragment.map == null) {
            Toast.makeText(fragment.p(), "map not ready", Toast.LENGTH_SHORT).show();
        } else {
            MapHandle map = fragment.map;
            try {
                map.delegate.clear();
            } catch (RemoteException e) {
                throw new MapException(e);
            }
        }
    }

    public LocationTaskListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
