/*
 * Data-binding lookup that checks a layout id together with the root view's tag and returns the
 * matching binding class. Each tag is the layout name with the suffix _0, and getLayoutId maps
 * those same tags back to layout ids. The array overload of getDataBinder and convertBrIdToString
 * always return null.
 */
package com.renvitec.doctor.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvitec.doctor.R;

/**
 * Maps the three data-binding layouts (activity_honghu_dev, activity_third, include_dt_layout) to
 * their binding classes, by the root tag the layouts carry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            // Each known layout is matched by its tag, so a root view with no tag cannot be
            // resolved.
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_honghu_dev && "layout/activity_honghu_dev_0".equals(tag)) {
            return new FeedbackSettingBinding(component, view);
        }
        if (layoutId == R.layout.activity_third && "layout/activity_third_0".equals(tag)) {
            return new MyInfoBinding(component, view);
        }
        if (layoutId == R.layout.include_dt_layout && "layout/include_dt_layout_0".equals(tag)) {
            return new DtBindingIncludeInfoBinding(component, view);
        }
        // A known layout whose tag does not match is an error, while a layout unknown to this
        // mapper gives null.
        if (layoutId == R.layout.activity_honghu_dev || layoutId == R.layout.activity_third
                || layoutId == R.layout.include_dt_layout) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or an unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_honghu_dev_0":
                return R.layout.activity_honghu_dev;
            case "layout/activity_third_0":
                return R.layout.activity_third;
            case "layout/include_dt_layout_0":
                return R.layout.include_dt_layout;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
