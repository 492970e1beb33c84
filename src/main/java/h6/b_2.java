package h6;

import com.google.maps.android.clustering.ClusterItem;

/** maps-utils' ClusterItem. */
public interface b_2 extends ClusterItem {
}
