/*
 * Wraps the message fragment layout, whose only view is the imported ConversationLayout. That view
 * is both the root and the conversationLayout field, so bind needs no child lookups.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationLayout;
import com.renvitec.doctor.R;

public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    private final ConversationLayout rootView;
    /**
     * Same instance as rootView, because bind casts the root once and passes it twice.
     */
    @NonNull
    public final ConversationLayout conversationLayout;

    private MessageFragmentBinding(@NonNull ConversationLayout rootView, @NonNull ConversationLayout conversationLayout) {
        this.rootView = rootView;
        this.conversationLayout = conversationLayout;
    }

    @NonNull
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        // A null root raises a NullPointerException with the message rootView. A root that is not
        // a ConversationLayout fails the cast.
        if (rootView != null) {
            ConversationLayout conversationLayout = (ConversationLayout) rootView;
            return new MessageFragmentBinding(conversationLayout, conversationLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated resource is R.layout.fragment_message. The parent only supplies layout
        // parameters here, and adding to it afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConversationLayout getRoot() {
        return rootView;
    }
}
