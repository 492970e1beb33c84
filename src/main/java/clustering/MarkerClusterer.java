package clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import algorithms.LockingAlgorithm;

/** maps-utils' ClusterManager with its algorithm reachable as the home glue reads it. */
public class MarkerClusterer<T extends ClusterItem> extends ClusterManager<T> {
    public final LockingAlgorithm algorithm;

    public MarkerClusterer(Context context, GoogleMap map) {
        super(context, map);
        algorithm = new LockingAlgorithm(getAlgorithm());
    }
}
