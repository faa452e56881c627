/*
 * Binds the fragment_news_tab layout, which is a ConstraintLayout root holding a RecyclerView and
 * a SuperRefreshLayout. inflate builds the view, adds it to the parent if asked, and passes it to
 * bind. bind looks up each child by id and returns a binding only when both are found. Otherwise
 * it throws, naming the first id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class NewsTabBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SuperRefreshLayout refreshLayout;
    private NewsTabBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
            @NonNull SuperRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewsTabBinding bind(@NonNull View root) {
        // id always holds the view currently being searched for, so the error below names the
        // exact view that was missing. For example, if the recycler is present but the refresh
        // layout is absent, id equals R.id.refresh_layout when the throw is reached.
        int id;
        missingId:
        {
            id = R.id.recycle_view;
            RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SuperRefreshLayout refreshLayout = root.findViewById(R.id.refresh_layout);
                if (refreshLayout != null) {
                    // The cast to ConstraintLayout runs only after both children are found, so a
                    // root of another type throws ClassCastException rather than the missing-id
                    // error.
                    return new NewsTabBinding((ConstraintLayout) root, recyclerView, refreshLayout);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NewsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new view itself rather than the
        // parent. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_news_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
