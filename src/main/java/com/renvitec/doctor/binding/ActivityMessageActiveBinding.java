/*
 * Wraps the message activity layout in one object holding its RelativeLayout root and four
 * required children, so callers reach them through fields instead of repeated lookups. The inflate
 * overloads build the view tree and hand it to bind. bind resolves every child by id and either
 * returns a complete binding or throws naming the first id it could not find. The private
 * constructor means instances come only from these static methods.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.EmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

/**
 * 消息活动页
 */
public final class ActivityMessageActiveBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final TopNavigation navigation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SuperRefreshLayout refreshLayout;

    private ActivityMessageActiveBinding(@NonNull RelativeLayout rootView,
            @NonNull EmptyView emptyView, @NonNull TopNavigation navigation,
            @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root is created without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build layout params from it
        // without adding the view; attaching happens separately below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_message_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageActiveBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labelled block leaves
        // id holding the missing one; if empty_view and navigation resolve but recycler_view does
        // not, the message names recycler_view and refresh_layout is never searched.
        missingId:
        {
            id = R.id.empty_view;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // The navigation id comes from the com.telnerex.login R class, not this module's R, so
            // the layout must use that shared id.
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
            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The cast requires the bound root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMessageActiveBinding((RelativeLayout) rootView, emptyView,
                    navigation, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
