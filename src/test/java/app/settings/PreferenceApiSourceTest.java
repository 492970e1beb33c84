/*
 * Writes the API choice into the default shared preferences and reads back the number that
 * PreferenceApiSource emits first for it.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import me.breather.jalvalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceApiSourceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);

    /**
     * commit writes synchronously, so the new source built next sees the new value.
     */
    private int storedSource(String value) {
        prefs.edit().putString(context.getString(R.string.prefs_key), value).commit();
        return new PreferenceApiSource(context).observeApi().blockingFirst();
    }

    @Test
    public void mapsStoredValueToSource() {
        // Nothing is stored yet, so this is the default: 2, the same number as "jalvalix".
        // intValue keeps assertEquals off an ambiguous int/Integer overload.
        assertEquals(2, new PreferenceApiSource(context).observeApi().blockingFirst().intValue());
        assertEquals(1, storedSource("aqicn"));
        assertEquals(2, storedSource("jalvalix"));
        assertEquals(0, storedSource("opensensemap"));
    }
}
