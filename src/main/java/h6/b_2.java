package h6;

import com.google.maps.android.clustering.ClusterItem;

/** maps-utils' ClusterItem under R8's name. */
public interface b_2 extends ClusterItem {
}
