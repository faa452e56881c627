/*
 * Binds the fragment_assistant_title layout's three TextViews, under a ConstraintLayout root, to
 * final fields. inflate builds the layout and hands the root to bind. bind looks up
 * tv_service_count, tv_service_filter and tv_service_flag in that order and throws on the first
 * that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentAssistantTitleBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, which the layout's top element
     * must be.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView serviceCount;

    @androidx.annotation.NonNull
    public final TextView serviceFilter;

    @androidx.annotation.NonNull
    public final TextView serviceFlag;

    /**
     * Private, so bind is the only caller, and every argument it passes has already been
     * null-checked.
     */
    private FragmentAssistantTitleBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView tvServiceCount,
            @androidx.annotation.NonNull TextView tvServiceFilter,
            @androidx.annotation.NonNull TextView tvServiceFlag
    ) {
        this.rootView = rootView;
        this.serviceCount = tvServiceCount;
        this.serviceFilter = tvServiceFilter;
        this.serviceFlag = tvServiceFlag;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentAssistantTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentAssistantTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the attach happens via addView so the layout
        // root, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.fragment_assistant_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentAssistantTitleBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds whichever ID was looked up last, so after a failed lookup it names the missing
        // view.
        int id;
        {
            id = R.id.tv_service_count;
            TextView serviceCount = rootView.findViewById(id);
            if (serviceCount != null) {
                id = R.id.tv_service_filter;
                TextView serviceFilter = rootView.findViewById(id);
                if (serviceFilter != null) {
                    id = R.id.tv_service_flag;
                    TextView serviceFlag = rootView.findViewById(id);
                    if (serviceFlag != null) {
                        return new FragmentAssistantTitleBinding((ConstraintLayout) rootView, serviceCount, serviceFilter, serviceFlag);
                    }
                }
            }
        }
        // The int ID is converted to its resource name; only the first missing view appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
