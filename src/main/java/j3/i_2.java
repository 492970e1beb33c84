/*
 * Holds one marker-drag listener in a final field that only package j3 can read.
 */
package j3;

import com.google.android.gms.maps.GoogleMap;

/** GoogleMap's wrapper of an OnMarkerDragListener. */
public final class i_2 {
    final GoogleMap.OnMarkerDragListener listener;

    public i_2(GoogleMap.OnMarkerDragListener listener) {
        this.listener = listener;
    }
}
