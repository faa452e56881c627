/*
 * Binds the assistant_item_task_done layout, whose root is a CardView, to eight required child
 * views. inflate builds the layout and gives its root to bind. bind finds the children in field
 * order, stops at the first missing id and throws with its name, and otherwise casts the root to
 * CardView and builds the binding. Callers then use the public final fields and getRoot with no
 * further lookups.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantItemTaskDoneBinding implements ViewBinding {
    /**
     * Root of the layout; getRoot returns it as a CardView, matching the cast in bind.
     */
    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final LinearLayout buttonContainer;

    @androidx.annotation.NonNull
    public final LinearLayout contentContainer;

    @androidx.annotation.NonNull
    public final TextView tvServiceName;

    @androidx.annotation.NonNull
    public final TextView tvServiceRemarks;

    @androidx.annotation.NonNull
    public final TextView tvServiceState;

    @androidx.annotation.NonNull
    public final TextView tvServiceTitle;

    @androidx.annotation.NonNull
    public final TextView tvSetTime;

    /**
     * Typed as plain View, so any view class carrying the view_line id satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final View viewLine;

    /**
     * Only bind calls this, after all eight lookups have returned non-null views.
     */
    private AssistantItemTaskDoneBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull LinearLayout buttonContainer, @androidx.annotation.NonNull LinearLayout contentContainer, @androidx.annotation.NonNull TextView tvServiceName, @androidx.annotation.NonNull TextView tvServiceRemarks, @androidx.annotation.NonNull TextView tvServiceState, @androidx.annotation.NonNull TextView tvServiceTitle, @androidx.annotation.NonNull TextView tvSetTime, @androidx.annotation.NonNull View viewLine) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.contentContainer = contentContainer;
        this.tvServiceName = tvServiceName;
        this.tvServiceRemarks = tvServiceRemarks;
        this.tvServiceState = tvServiceState;
        this.tvServiceTitle = tvServiceTitle;
        this.tvSetTime = tvSetTime;
        this.viewLine = viewLine;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AssistantItemTaskDoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AssistantItemTaskDoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the result is the CardView root;
        // attaching, which needs a non-null parent, happens below.
        View root = inflater.inflate(R.layout.assistant_item_task_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AssistantItemTaskDoneBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_container;
            LinearLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.content_container;
            LinearLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.tv_service_name;
            // findViewById is generic; a view with this id that is not a TextView makes the
            // assignment throw ClassCastException instead of returning null.
            TextView tvServiceName = rootView.findViewById(id);
            if (tvServiceName == null) {
                break missingId;
            }
            id = R.id.tv_service_remarks;
            TextView tvServiceRemarks = rootView.findViewById(id);
            if (tvServiceRemarks == null) {
                break missingId;
            }
            id = R.id.tv_service_state;
            TextView tvServiceState = rootView.findViewById(id);
            if (tvServiceState == null) {
                break missingId;
            }
            id = R.id.tv_service_title;
            TextView tvServiceTitle = rootView.findViewById(id);
            if (tvServiceTitle == null) {
                break missingId;
            }
            id = R.id.tv_set_time;
            TextView tvSetTime = rootView.findViewById(id);
            if (tvSetTime == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            // ClassCastException here if rootView is not a CardView.
            return new AssistantItemTaskDoneBinding((CardView) rootView, buttonContainer, contentContainer,
                    tvServiceName, tvServiceRemarks, tvServiceState, tvServiceTitle, tvSetTime, viewLine);
        }
        // Example: with the first five views present and tv_service_title absent, id still holds
        // R.id.tv_service_title and tv_set_time and view_line are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
