/*
 * Keeps map objects in groups plus a lookup from each object to its group, so one object can be
 * removed from its group and from the map by itself. Groups are inner classes sharing the
 * enclosing collection's lookup. The constructor defers wiring the map's event hooks to the main
 * thread, so registration happens after construction returns.
 */
package app.marker;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import e3.j6_2;

import j3.a_2;
import j3.i_2;
import j3.k_2;
import j3.l_2;

import l3.b_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A collection of map objects kept in groups, together with the group each object belongs to.
 */
public abstract class MarkerCollection<O, C extends MarkerCollection.MarkerGroup> {
    /**
     * Kept in step with each group's items by addMarker, remove and clear.
     */
    public final Map<O, C> markers = new HashMap<>();
    public final a_2 map;

    public MarkerCollection(final a_2 map) {
        new HashMap<>();
        this.map = map;

        // Posting to the main looper runs the registration on the main thread after the
        // constructor returns; a null map skips it entirely.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DefaultMarkerCollection collection = (DefaultMarkerCollection) MarkerCollection.this;
                if (collection.map != null) {
                    // Route the map's marker events through this collection
                    collection.map.e(collection);
                    try {
                        collection.map.a.y0(new k_2(collection));
                    } catch (RemoteException e) {
                        throw new j6_2(e);
                    }
                    collection.map.f(collection);
                    try {
                        collection.map.a.v0(new i_2(collection));
                    } catch (RemoteException e) {
                        throw new j6_2(e);
                    }
                    try {
                        collection.map.a.z0(new l_2(collection));
                    } catch (RemoteException e) {
                        throw new j6_2(e);
                    }
                }
            }
        });
    }

    public boolean remove(O marker) {
        // Find the group holding the marker
        C group = this.markers.get(marker);
        // An object that was never added, or was already removed, returns false with no call on
        // the map.
        if (group == null) {
            return false;
        }
        // Remove it from that group, from the lookup and from the map
        boolean removed = group.items.remove(marker);
        // The cast in the try requires O to be b_2; a RemoteException from it is rethrown after
        // the group and the lookup have already dropped the object.
        if (removed) {
            markers.remove(marker);
            try {
                ((b_2) marker).a.remove();
            } catch (RemoteException e) {
                throw new j6_2(e);
            }
        }
        return (removed);
    }

    public class MarkerGroup {
        public final Set<O> items = new HashSet<>();

        public void clear() {
            for (O m : this.items) {
                try {
                    ((b_2) m).a.remove();
                } catch (RemoteException e) {
                    throw new j6_2(e);
                }
                markers.remove(m);
            }
            // The set is cleared once after the loop rather than per element, since removing from
            // items while the for-each iterates it would throw ConcurrentModificationException.
            this.items.clear();
        }
    }
}
