/*
 * Binds the recall notification message layout, a FrameLayout root holding one text view. inflate
 * builds the tree, optionally attaches it to a parent, and then calls bind. bind finds the text
 * view by id and returns the binding, or throws, naming that id if it is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class WmImCustomRecallNotificationMessageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    /**
     * Private, so the only way to get an instance is through bind after its lookup succeeds.
     */
    private WmImCustomRecallNotificationMessageBinding(@NonNull FrameLayout rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmImCustomRecallNotificationMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static WmImCustomRecallNotificationMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself rather than parent, which is
        // the view bind needs; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.wm_im_custom_layout_recall_notification_message,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmImCustomRecallNotificationMessageBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // With a single lookup, the code after this block runs only when the text view is missing.
        missingId: {
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new WmImCustomRecallNotificationMessageBinding((FrameLayout) rootView, textView);
        }
        // getResourceName turns the id into its full name for the message, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
