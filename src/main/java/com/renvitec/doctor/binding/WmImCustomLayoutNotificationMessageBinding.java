/*
 * Binds the wm_im_custom_layout_notification_message layout, a FrameLayout root with a single
 * required TextView, to typed fields. bind finds the TextView or throws a NullPointerException
 * naming its ID, and both inflate overloads route through bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.wm_im_custom_layout_notification_message.
 */
public final class WmImCustomLayoutNotificationMessageBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    /**
     * Found by ID within rootView's tree; since the root must be a FrameLayout, this TextView is a
     * distinct view below it.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    private WmImCustomLayoutNotificationMessageBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
                                                       @androidx.annotation.NonNull android.widget.TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WmImCustomLayoutNotificationMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WmImCustomLayoutNotificationMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                     @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is false so the inflated root, not the parent, is passed to bind; attaching
        // with a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_im_custom_layout_notification_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WmImCustomLayoutNotificationMessageBinding bind(@androidx.annotation.NonNull View rootView) {

        // Holds the ID being looked up, so that after a break the error path can name the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.textView;
            android.widget.TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when the TextView was found; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new WmImCustomLayoutNotificationMessageBinding((android.widget.FrameLayout) rootView, textView);
        }
        // Resolves the ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
