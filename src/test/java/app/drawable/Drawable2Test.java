/*
 * Checks under Robolectric that Drawable2's ids resolve to the drawable resources their field
 * names give.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Drawable2Test {
    @Test
    public void numberedIdsNameTheirDrawables() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName maps an id back to its resource name, so a wrong or shifted id
        // fails here.
        assertEquals("abc_vector_test", res.getResourceEntryName(Drawable2.abc_vector_test));
        assertEquals("notification_bg", res.getResourceEntryName(Drawable2.notification_bg));
        assertEquals("notify_panel_notification_icon_bg", res.getResourceEntryName(Drawable2.notify_panel_notification_icon_bg));
        // notification_tile_bg must also load as an actual drawable, not just resolve to a name.
        assertNotNull(res.getDrawable(Drawable2.notification_tile_bg, null));
    }
}
