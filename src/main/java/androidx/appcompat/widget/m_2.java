package androidx.appcompat.widget;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Sets a view's background colour from a colour resource of the fragment. */
public final class m_2 {
    private m_2() {
    }

    public static void g(Fragment fragment, int colorRes, Resources.Theme theme, TextView view) {
        view.setBackgroundColor(fragment.getResources().getColor(colorRes, theme));
    }
}
