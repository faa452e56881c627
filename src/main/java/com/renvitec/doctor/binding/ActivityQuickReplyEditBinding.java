/*
 * Binds the quick-reply editing layout. inflate creates the view tree, and bind looks up its edit
 * text and navigation bar by id. bind returns a binding only when both views are present;
 * otherwise it throws, naming the missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityQuickReplyEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TopNavigation navigation;

    /**
     * Private, so an instance exists only after both lookups in bind have succeeded.
     */
    private ActivityQuickReplyEditBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editText, @NonNull TopNavigation navigation) {
        this.rootView = rootView;
        this.editText = editText;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it.
     */
    @NonNull
    public static ActivityQuickReplyEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind expects; parent, if
        // given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_quick_reply_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickReplyEditBinding bind(@NonNull View rootView) {
        // Track the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Example: if edit_text is missing, the first break skips the navigation lookup, and the
        // message names edit_text.
        missingId: {
            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = com.telnerex.login.R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityQuickReplyEditBinding((LinearLayout) rootView, editText, navigation);
        }
        // getResourceName turns the failed id into its full resource name for the message, and
        // throws Resources.NotFoundException if these resources do not contain that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
