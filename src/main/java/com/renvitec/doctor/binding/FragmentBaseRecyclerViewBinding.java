/*
 * Binds the fragment_base_recycler_view layout, whose root is a RelativeLayout, to four required
 * views: an EmptyView, a RecyclerView, a WMRefreshLayout and a TopNavigation. inflate builds the
 * layout and passes its root to bind, which finds the views in that order. bind throws naming the
 * first missing id, and otherwise casts the root and builds the binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.ui_library.widget.EmptyView;

public final class FragmentBaseRecyclerViewBinding implements ViewBinding {
    /**
     * Root returned by getRoot, typed as RelativeLayout to match the cast in bind.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final WMRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final TopNavigation topNavigation;

    /**
     * Only bind invokes this, after all four lookups found a view.
     */
    private FragmentBaseRecyclerViewBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull EmptyView emptyView, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull WMRefreshLayout refreshLayout, @androidx.annotation.NonNull TopNavigation topNavigation) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topNavigation = topNavigation;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentBaseRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and without a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentBaseRecyclerViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so root is the layout's RelativeLayout; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_base_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentBaseRecyclerViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emptyView;
            EmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            // This and the next two ids come from com.renvitec.docwenzhou2.R; the layout from the
            // imported R must use the same ids.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
            // The assignment throws ClassCastException if the view with this id is not a
            // WMRefreshLayout, since findViewById is generic.
            WMRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = com.renvitec.docwenzhou2.R.id.topNavigation;
            TopNavigation topNavigation = rootView.findViewById(id);
            if (topNavigation == null) {
                break missingId;
            }
            // ClassCastException when rootView is not a RelativeLayout.
            return new FragmentBaseRecyclerViewBinding((RelativeLayout) rootView, emptyView, recyclerView,
                    refreshLayout, topNavigation);
        }
        // For example, if emptyView and recyclerView are found but refreshLayout is not, id holds
        // the docwenzhou2 refreshLayout id and topNavigation is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
