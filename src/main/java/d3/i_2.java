package d3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

/** A Marker's delegate: the map's marker itself; equal for the same marker. */
public final class i_2 {
    public final Marker marker;

    public i_2(Marker marker) {
        this.marker = marker;
    }

    public void remove() throws RemoteException {
        marker.remove();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && ((i_2) o).marker == marker;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(marker);
    }
}
