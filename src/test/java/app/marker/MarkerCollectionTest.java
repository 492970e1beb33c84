/*
 * Puts a real SupportMapFragment in a Robolectric activity, wraps its GoogleMap in a
 * DefaultMarkerCollection, and checks a ListenerGroup through simulated taps. A marker added
 * through the group must reach the group's listener. Removing that marker must succeed once and
 * stop its clicks, and clearing the group must empty both the group and the collection.
 */
package app.marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import j3.a_2;
import l3.b_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkerCollectionTest {
    private final LatLng first = new LatLng(10, 20);
    private final LatLng second = new LatLng(-10, -20);
    private SupportMapFragment fragment;
    private GoogleMap map;

    @Test
    public void aGroupsMarkersGetTheirClicksAndLeaveTheMapWhenRemoved() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SupportMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getMapAsync(ready -> map = ready);
        // Runs the getMapAsync callback, so map is set before the collection is built from it.
        shadowOf(Looper.getMainLooper()).idle();

        DefaultMarkerCollection collection = new DefaultMarkerCollection(new a_2(map));
        shadowOf(Looper.getMainLooper()).idle();
        DefaultMarkerCollection.ListenerGroup group = collection.new ListenerGroup();
        List<b_2> clicked = new ArrayList<>();
        group.longClickListener = marker -> clicked.add(marker);
        b_2 marker = group.addMarker(new MarkerOptions().position(first));
        group.addMarker(new MarkerOptions().position(second));

        tap(first);
        assertEquals(List.of(marker), clicked);
        // The listener consumed the click, so the camera stays put.
        assertEquals(new LatLng(0, 0), map.getCameraPosition().target);

        assertTrue(collection.remove(marker));
        // A second remove of the same marker finds nothing and returns false.
        assertFalse(collection.remove(marker));
        tap(first);
        // The removed marker no longer reaches the listener, so the count stays at one.
        assertEquals(1, clicked.size());

        group.clear();
        // clear must empty the group's own list and drop its markers from the collection; the
        // following tap on the second marker must reach nothing.
        assertTrue(group.items.isEmpty());
        assertTrue(collection.markers.isEmpty());
        tap(second);
        assertEquals(1, clicked.size());
    }

    /**
     * Sends a down event and an up event with the same timestamp through the map fragment's view,
     * at the screen point of the given position.
     */
    private void tap(LatLng where) {
        Point at = map.getProjection().toScreenLocation(where);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            fragment.requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y - 4, 0));
        }
    }
}
