/*
 * Binds the service settings layout, a LinearLayout root with a TopNavigation and a RecyclerView.
 * Ids come from two R classes: the imported one supplies navigation, and this package's fully
 * qualified R supplies the layout and recycle_view. Each id must therefore exist in the class it
 * is read from. inflate feeds the new tree to bind, which returns the binding or throws for the
 * first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

/**
 * 服务设置页
 */
public final class ActivityServiceSettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TopNavigation navigation;
    @NonNull
    public final RecyclerView recycleView;

    private ActivityServiceSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TopNavigation navigation, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.renvitec.doctor.R, while the plain R import in this file is
        // com.telnerex.login.R.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_service_setting, parent, false);
        // With attachToParent true the parent must be non-null, since inflation itself never
        // attaches and the view is added here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServiceSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Navigation is checked first, so when both views are missing the error names
            // navigation.
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ActivityServiceSettingBinding((LinearLayout) rootView, navigation,
                    recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
