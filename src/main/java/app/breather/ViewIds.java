package app.breather;

import me.breather.jalvalix.R;

/** Ids of layout f_home that the app.home glue looks up by the synthetic view cache. */
public final class ViewIds {
    public static final int bottom_sheet = R.id.bottom_sheet;

    private ViewIds() {
    }
}
