package j3;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import l3.b_2;

/**
 * GoogleMap as app.marker reads it: {@code a} is the map's delegate, {@code e} and
 * {@code f} two of its listener setters, and the nested types the map's listener interfaces
 * under the one-letter names app.marker implements, each bridged to the GoogleMap listener.
 */
public class a_2 {
    public final Delegate a;

    public a_2(GoogleMap map) {
        a = new Delegate(map);
    }

    public final void e(GoogleMap.OnInfoWindowClickListener listener) {
        a.map.setOnInfoWindowClickListener(listener);
    }

    public final void f(GoogleMap.OnMarkerClickListener listener) {
        a.map.setOnMarkerClickListener(listener);
    }

    /** The map's delegate: addMarker and the three listener setters app.marker calls on it. */
    public static final class Delegate {
        public final GoogleMap map;

        Delegate(GoogleMap map) {
            this.map = map;
        }

        public d3.i_2 F0(MarkerOptions options) throws RemoteException {
            return new d3.i_2(map.addMarker(options));
        }

        public void y0(k_2 wrapper) throws RemoteException {
            map.setOnInfoWindowLongClickListener(wrapper.listener);
        }

        public void v0(i_2 wrapper) throws RemoteException {
            map.setOnMarkerDragListener(wrapper.listener);
        }

        public void z0(l_2 wrapper) throws RemoteException {
            map.setInfoWindowAdapter(wrapper.adapter);
        }
    }

    /** OnMarkerClickListener. */
    public interface g_2 extends GoogleMap.OnMarkerClickListener {
        boolean a(b_2 marker);

        @Override
        default boolean onMarkerClick(Marker marker) {
            return a(b_2.of(marker));
        }
    }

    /** OnInfoWindowClickListener. */
    public interface d_2 extends GoogleMap.OnInfoWindowClickListener {
        void b(b_2 marker);

        @Override
        default void onInfoWindowClick(Marker marker) {
            b(b_2.of(marker));
        }
    }

    /** OnInfoWindowLongClickListener. */
    public interface e_2 extends GoogleMap.OnInfoWindowLongClickListener {
        void c(b_2 marker);

        @Override
        default void onInfoWindowLongClick(Marker marker) {
            c(b_2.of(marker));
        }
    }

    /** OnMarkerDragListener; app.marker handles no drags. */
    public interface h_2 extends GoogleMap.OnMarkerDragListener {
        @Override
        default void onMarkerDragStart(Marker marker) {
        }

        @Override
        default void onMarkerDrag(Marker marker) {
        }

        @Override
        default void onMarkerDragEnd(Marker marker) {
        }
    }

    /** InfoWindowAdapter; app.marker gives no views, so the map's own info window shows. */
    public interface a_3 extends GoogleMap.InfoWindowAdapter {
        @Override
        default View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        default View getInfoContents(Marker marker) {
            return null;
        }
    }
}
