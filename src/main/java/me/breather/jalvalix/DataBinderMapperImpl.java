/*
 * Picks a view's binding class only when both the layout id and the view's root tag match, and
 * maps a tag back to its layout id. For a known layout whose tag does not match, it throws. For
 * any other layout, and for the multi-view overload, it returns null.
 */
package me.breather.jalvalix;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BottomSheetBinding;
import app.databinding.ListItemBinding;
import app.databinding.SensorInfoBinding;

/** Maps the app's data-binding layouts (root tag "layout/NAME_0") to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            // Without a tag the layout variant cannot be checked, so the lookup fails before any
            // layout is matched.
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.f_dashboard && "layout/f_dashboard_0".equals(tag)) {
            return new SensorInfoBinding(component, view);
        }
        if (layoutId == R.layout.f_home && "layout/f_home_0".equals(tag)) {
            return new BottomSheetBinding(component, view);
        }
        if (layoutId == R.layout.item_pollution && "layout/item_pollution_0".equals(tag)) {
            return new ListItemBinding(component, view);
        }
        // A known layout id that gets this far carried another tag, for example f_home with
        // "layout/f_dashboard_0". Unknown ids skip this check and get null.
        if (layoutId == R.layout.f_dashboard || layoutId == R.layout.f_home || layoutId == R.layout.item_pollution) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // String.valueOf turns a null tag into "null", so the switch does not throw and the method
        // returns 0.
        switch (String.valueOf(tag)) {
            case "layout/f_dashboard_0":
                return R.layout.f_dashboard;
            case "layout/f_home_0":
                return R.layout.f_home;
            case "layout/item_pollution_0":
                return R.layout.item_pollution;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name, "_all". Every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
