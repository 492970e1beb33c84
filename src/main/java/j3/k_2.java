/*
 * Holds one info-window long-click listener in a final field that only package j3 can read.
 */
package j3;

import com.google.android.gms.maps.GoogleMap;

/** GoogleMap's wrapper of an OnInfoWindowLongClickListener. */
public final class k_2 {
    final GoogleMap.OnInfoWindowLongClickListener listener;

    public k_2(GoogleMap.OnInfoWindowLongClickListener listener) {
        this.listener = listener;
    }
}
