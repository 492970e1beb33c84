package me.breather.jalvalix;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SensorInfoBinding;

/** Maps the app's data-binding layouts (root tag "layout/NAME_0") to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.f_dashboard && "layout/f_dashboard_0".equals(tag)) {
            return new SensorInfoBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/f_dashboard_0".equals(tag) ? R.layout.f_dashboard : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
