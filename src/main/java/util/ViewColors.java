package util;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Sets a view's text colour from a colour resource of the fragment's resources. */
public final class ViewColors {
    private ViewColors() {
    }

    public static void setTextColorRes(Fragment fragment, int colorRes, Resources.Theme theme, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes, theme));
    }
}
