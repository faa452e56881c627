/*
 * Binds activity_my_order, a FrameLayout root holding an EmptyView, a TopNavigation, a
 * RecyclerView and a WMRefreshLayout. Both inflate overloads end in bind, which looks the four up
 * in that order and throws on the first one missing, so a returned binding has all four set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.ui_library.widget.EmptyView;

public final class MyOrderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    @androidx.annotation.NonNull
    public final TopNavigation navigation;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final WMRefreshLayout refreshLayout;

    private MyOrderBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull EmptyView emptyView,
            @androidx.annotation.NonNull TopNavigation navigation,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull WMRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MyOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the FrameLayout root as the return value; parent only lends layout
        // params, and attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_my_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MyOrderBinding bind(@androidx.annotation.NonNull View rootView) {
        // After a break this holds the failing id, which the code following the block reads.
        int id;
        missingId: {
            // First check: if empty_view is absent, the error names it and none of the other three
            // ids is tried.
            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // This id is taken from the com.telnerex.login R class while the others come from
            // com.renvitec.doctor.
            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // The view must be a WMRefreshLayout from
            // com.renvitec.doctor.mvvm.common.widget.refresh; another refresh class carrying this
            // id would throw ClassCastException.
            WMRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException unless the layout's top view is a
            // FrameLayout.
            return new MyOrderBinding((FrameLayout) rootView, emptyView, navigation, recyclerView,
                    refreshLayout);
        }
        // Example: a layout lacking recycler_view ends here with id equal to R.id.recycler_view,
        // so the message carries that resource name and refresh_layout is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
