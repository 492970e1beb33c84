/*
 * Dispatches marker events from the map to per-group listeners. Markers are created through a
 * ListenerGroup, which records itself as the marker's owner in the shared markers lookup; each
 * event callback looks that owner up and forwards the marker to the matching listener, so markers
 * outside any group are ignored.
 */
package app.marker;

import android.os.RemoteException;

import com.google.android.gms.maps.model.MarkerOptions;

import d3.i_2;

import e3.j6_2;

import j3.a_2;

import l3.b_2;

/**
 * Groups markers and passes the map's marker events on to the listeners
 * of the group that holds the marker.
 */
public class DefaultMarkerCollection
        extends MarkerCollection<b_2, DefaultMarkerCollection.ListenerGroup>
        implements
        a_2.d_2,
        a_2.g_2,
        a_2.h_2,
        a_2.a_3,
        a_2.e_2 {

    public DefaultMarkerCollection(a_2 map) {
        super(map);
    }

    public class ListenerGroup extends MarkerCollection.MarkerGroup {
        public a_2.g_2 longClickListener;

        public a_2.d_2 clickListener;

        public a_2.e_2 dragListener;

        /**
         * A RemoteException from F0 is rethrown wrapped in j6_2, which must be unchecked since
         * addMarker declares no throws.
         */
        public b_2 addMarker(MarkerOptions options) {
            b_2 marker;
            try {
                i_2 delegate = map.a.F0(options);
                if (delegate != null) {
                    marker = new b_2(delegate);
                } else {
                    marker = null;
                }
            } catch (RemoteException e) {
                throw new j6_2(e);
            }
            this.items.add(marker);
            markers.put(marker, this);
            return marker;
        }
    }

    /**
     * Returns the long-click listener's answer, and false when the marker has no group or its
     * group has no long-click listener.
     */
    @Override
    public boolean a(b_2 marker) {
        ListenerGroup group = markers.get(marker);
        if (group != null && group.longClickListener != null) {
            return group.longClickListener.a(marker);
        }
        return false;
    }

    /**
     * Clicks and drags are dropped silently when the marker has no group or the group has no
     * matching listener.
     */
    @Override
    public void b(b_2 marker) {
        ListenerGroup group = markers.get(marker);
        if (group != null && group.clickListener != null) {
            group.clickListener.b(marker);
        }
    }

    @Override
    public void c(b_2 marker) {
        ListenerGroup group = markers.get(marker);
        if (group != null && group.dragListener != null) {
            group.dragListener.c(marker);
        }
    }
}
