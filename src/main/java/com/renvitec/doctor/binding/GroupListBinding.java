/*
 * Binds activity_group_list, a ConstraintLayout root with six required children. inflate builds
 * the tree and hands it to bind, which finds each child by id in a fixed order and builds the
 * binding only if all six are present. Ids are drawn from both com.renvitec.doctor.R and
 * com.renvitec.docwenzhou2.R, and each lookup matches only the numeric id held by the class it
 * names.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class GroupListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageViewEmpty;

    /**
     * Typed ConstraintLayout like the root, so the view with id layoutEmpty must also be a
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutEmpty;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Uses the SuperRefreshLayout from com.renvitec.doctor.widget.refresh, as imported above.
     */
    @androidx.annotation.NonNull
    public final SuperRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final TextView textViewEmpty;

    @androidx.annotation.NonNull
    public final TopNavigation topNavigation;

    private GroupListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView imageViewEmpty,
            @androidx.annotation.NonNull ConstraintLayout layoutEmpty,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
            @androidx.annotation.NonNull TextView textViewEmpty,
            @androidx.annotation.NonNull TopNavigation topNavigation) {
        this.rootView = rootView;
        this.imageViewEmpty = imageViewEmpty;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.textViewEmpty = textViewEmpty;
        this.topNavigation = topNavigation;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GroupListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GroupListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ConstraintLayout root rather than
        // parent; attaching is done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GroupListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Keeps the id most recently tried, so the code after the block can name the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.imageViewEmpty;
            ImageView imageViewEmpty = rootView.findViewById(id);
            if (imageViewEmpty == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            ConstraintLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            // This id comes from the com.renvitec.docwenzhou2 R class, not com.renvitec.doctor, so
            // renaming it there breaks this lookup.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // refresh_layout comes from com.renvitec.doctor.R, unlike the recyclerView and
            // topNavigation ids around it.
            id = R.id.refresh_layout;
            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.textViewEmpty;
            TextView textViewEmpty = rootView.findViewById(id);
            if (textViewEmpty == null) {
                break missingId;
            }

            // Like recyclerView, this id is resolved from the com.renvitec.docwenzhou2 R class.
            id = com.renvitec.docwenzhou2.R.id.topNavigation;
            TopNavigation topNavigation = rootView.findViewById(id);
            if (topNavigation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new GroupListBinding((ConstraintLayout) rootView, imageViewEmpty, layoutEmpty,
                    recyclerView, refreshLayout, textViewEmpty, topNavigation);
        }
        // Example: if textViewEmpty is absent, id was last set to R.id.textViewEmpty, so the
        // message names that resource and the topNavigation lookup after it never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
