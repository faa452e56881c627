/*
 * Binds the guid_chat_first_layout tree, whose root is a RelativeLayout, to typed fields: an
 * ImageView, the root under a second name, and a BorderTextView. bind checks the two child IDs in
 * order and throws a NullPointerException naming the first one absent. The inflate overloads hand
 * it a freshly inflated root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.textview.BorderTextView;

/**
 * Represents an inflated {@link GuidChatFirstLayoutBinding} binding class.
 */
public final class GuidChatFirstLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGuid;

    /**
     * Same object as rootView. bind assigns it by casting the root rather than by an ID lookup, so
     * it can never be reported missing.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final BorderTextView tvNext;

    private GuidChatFirstLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivGuid, @NonNull RelativeLayout rlContainer,
            @NonNull BorderTextView tvNext) {
        this.rootView = rootView;
        this.ivGuid = ivGuid;
        this.rlContainer = rlContainer;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidChatFirstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidChatFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams for the root and must be non-null when attachToParent
        // is true, since addView is called on it.
        View root = inflater.inflate(R.layout.guid_chat_first_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidChatFirstLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_guid;
            ImageView ivGuid = rootView.findViewById(R.id.iv_guid);
            if (ivGuid == null) {
                break missingId;
            }

            // The root view itself is the container.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            // The root cast above runs only after iv_guid is found. So a wrong root type with
            // iv_guid present throws ClassCastException before tv_next is searched, while a
            // missing iv_guid is reported first.
            id = R.id.tv_next;
            BorderTextView tvNext = rootView.findViewById(R.id.tv_next);
            if (tvNext == null) {
                break missingId;
            }

            return new GuidChatFirstLayoutBinding((RelativeLayout) rootView, ivGuid, rlContainer,
                    tvNext);
        }
        // Example: if iv_guid is found but tv_next is not, id holds R.id.tv_next here and the
        // message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
