/*
 * Binds the quick reply screen, a LinearLayout holding a top navigation bar and a RecyclerView.
 * The layout and recycler ids come from the fully qualified doctor R class. The navigation id
 * comes from the imported R, so the two R classes here are different.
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

public final class ActivityQuickReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityQuickReplyBinding(@NonNull LinearLayout rootView, @NonNull TopNavigation navigation,
                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the doctor module's R explicitly, since the unqualified R in this file is the
        // imported login R.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_quick_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickReplyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Unqualified R here resolves to the imported com.telnerex.login.R.
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            id = com.renvitec.doctor.R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityQuickReplyBinding((LinearLayout) rootView, navigation, recyclerView);
        }
        // When navigation is present but recycler_view is not, id holds
        // com.renvitec.doctor.R.id.recycler_view and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
