/*
 * Holds one info-window adapter in a final field that only package j3 can read.
 */
package j3;

import com.google.android.gms.maps.GoogleMap;

/** GoogleMap's wrapper of an InfoWindowAdapter. */
public final class l_2 {
    final GoogleMap.InfoWindowAdapter adapter;

    public l_2(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }
}
