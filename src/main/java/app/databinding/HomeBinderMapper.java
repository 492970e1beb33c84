package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.breather.jalvalix.R;

/** Binder mapper entries of the home screen's layouts, in the data binding compiler's style. */
public class HomeBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.f_home) {
            if ("layout/f_home_0".equals(tag)) {
                return new BottomSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for f_home is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.item_pollution) {
            if ("layout/item_pollution_0".equals(tag)) {
                return new ListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_pollution is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/f_home_0".equals(tag)) {
            return R.layout.f_home;
        }
        if ("layout/item_pollution_0".equals(tag)) {
            return R.layout.item_pollution;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
