/*
 * Binds the views of the assistant_item layout, whose root is a CardView, to eight typed fields:
 * two LinearLayout containers, five TextViews and a plain View. inflate builds the layout and
 * passes its root to bind. bind checks each child ID in turn and returns a binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first ID that was not
 * found. The binding keeps no state beyond these final references.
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

public final class AssistantItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to CardView, so the layout's outer element must be
     * a CardView.
     */
    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final LinearLayout buttonContainer;

    @androidx.annotation.NonNull
    public final LinearLayout contentContainer;

    @androidx.annotation.NonNull
    public final TextView serviceName;

    @androidx.annotation.NonNull
    public final TextView serviceRemarks;

    @androidx.annotation.NonNull
    public final TextView serviceState;

    @androidx.annotation.NonNull
    public final TextView serviceTitle;

    @androidx.annotation.NonNull
    public final TextView setTime;

    /**
     * Typed as View, so any widget class carrying this ID is accepted.
     */
    @androidx.annotation.NonNull
    public final View line;

    /**
     * Private; bind is the only caller and hands over each view only after a successful lookup.
     */
    private AssistantItemBinding(
            @androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull LinearLayout buttonContainer,
            @androidx.annotation.NonNull LinearLayout contentContainer,
            @androidx.annotation.NonNull TextView tvServiceName,
            @androidx.annotation.NonNull TextView tvServiceRemarks,
            @androidx.annotation.NonNull TextView tvServiceState,
            @androidx.annotation.NonNull TextView tvServiceTitle,
            @androidx.annotation.NonNull TextView tvSetTime,
            @androidx.annotation.NonNull View viewLine
    ) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.contentContainer = contentContainer;
        this.serviceName = tvServiceName;
        this.serviceRemarks = tvServiceRemarks;
        this.serviceState = tvServiceState;
        this.serviceTitle = tvServiceTitle;
        this.setTime = tvSetTime;
        this.line = viewLine;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AssistantItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AssistantItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false attaches nothing yet but lets the root pick up that
        // parent's layout params; the optional addView below does the attach, so bind always works
        // on the layout root.
        View root = inflater.inflate(R.layout.assistant_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AssistantItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Updated before every lookup so that, on failure, it still holds the ID that came back
        // null; this ID alone decides the name in the exception message.
        int id;
        {
            // Lookups run in a fixed order and stop at the first miss; if both tv_service_state
            // and view_line were absent, the error would name tv_service_state.
            id = R.id.button_container;
            LinearLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer != null) {
                id = R.id.content_container;
                LinearLayout contentContainer = rootView.findViewById(id);
                if (contentContainer != null) {
                    id = R.id.tv_service_name;
                    TextView serviceName = rootView.findViewById(id);
                    if (serviceName != null) {
                        id = R.id.tv_service_remarks;
                        TextView serviceRemarks = rootView.findViewById(id);
                        if (serviceRemarks != null) {
                            id = R.id.tv_service_state;
                            TextView serviceState = rootView.findViewById(id);
                            if (serviceState != null) {
                                id = R.id.tv_service_title;
                                TextView serviceTitle = rootView.findViewById(id);
                                if (serviceTitle != null) {
                                    id = R.id.tv_set_time;
                                    TextView setTime = rootView.findViewById(id);
                                    if (setTime != null) {
                                        id = R.id.view_line;
                                        View line = rootView.findViewById(id);
                                        if (line != null) {
                                            // The cast happens only after all eight children are
                                            // found, so a root of the wrong type surfaces as a
                                            // ClassCastException here, not as a missing-ID error.
                                            return new AssistantItemBinding((CardView) rootView, buttonContainer, contentContainer, serviceName, serviceRemarks, serviceState, serviceTitle, setTime, line);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the int ID back to its resource name for the message; only the first missing
        // view is reported even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
