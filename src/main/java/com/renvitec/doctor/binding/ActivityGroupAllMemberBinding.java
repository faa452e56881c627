/*
 * Binds the group-member list layout. inflate builds the view tree, and bind finds the navigation
 * bar and the recycler view by id. It returns a binding only when both exist; otherwise it throws,
 * naming the missing id's resource.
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

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityGroupAllMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private so that only bind, after both lookups succeed, can create an instance.
     */
    private ActivityGroupAllMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupAllMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because it is used to call addView.
     */
    @NonNull
    public static ActivityGroupAllMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view the layout root, so it can be
        // passed to bind; parent still shapes the layout parameters.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_group_all_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupAllMemberBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // A break jumps straight past the return to the throw below, with id left at the failing
        // lookup.
        missingId: {
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // Example: if navigation is found but this lookup returns null, the exception names
            // this recycler view id.
            id = com.renvitec.doctor.R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityGroupAllMemberBinding((ConstraintLayout) rootView, navigation,
                    recyclerView);
        }
        // getResourceName gives the id's full name, which makes the message point to the exact
        // view; it throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
