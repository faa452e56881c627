/*
 * Binds the fragment_new_me layout, a FrameLayout root holding a SwipeRefreshLayout and a
 * RecyclerView, and exposes these as typed fields. The inflate overloads inflate the layout and
 * pass it to bind. bind looks up the two children and throws with the name of the first one it
 * cannot find. The root appears twice: rootView_ backs getRoot, and the public rootView holds the
 * same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentNewMeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Not found by id: bind fills it with the layout root, the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentNewMeBinding(@NonNull FrameLayout rootView_, @NonNull RecyclerView recycleView, @NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView_ = rootView_;
        this.recycleView = recycleView;
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static FragmentNewMeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentNewMeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.fragment_new_me, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentNewMeBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.recycle_view;
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);
        if (recycleView != null) {
            FrameLayout rootView = (FrameLayout) view;
            SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout != null) {
                return new FragmentNewMeBinding((FrameLayout) view, recycleView, rootView, swipeRefreshLayout);
            }
            // Here id is set only after the lookup fails, so the message names
            // swipe_refresh_layout. If recycle_view was the missing view, id still holds its
            // initial value.
            id = R.id.swipe_refresh_layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
