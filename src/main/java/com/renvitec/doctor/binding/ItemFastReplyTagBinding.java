/*
 * Binds the single tvTag TextView of the item_fast_reply_tag layout, exposed as tagText, for a
 * FrameLayout root. inflate produces the root and passes it to bind, which throws a
 * NullPointerException naming tvTag if that view is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFastReplyTagBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * Holds the view found under R.id.tvTag; it is never null in a built binding.
     */
    @androidx.annotation.NonNull
    public final TextView tagText;

    private ItemFastReplyTagBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                    @androidx.annotation.NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tagText = tvTag;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemFastReplyTagBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemFastReplyTagBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fast_reply_tag, parent, false);
        // Requires a non-null parent when true, because the view is attached by an explicit
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemFastReplyTagBinding bind(@androidx.annotation.NonNull View rootView) {
        // With a single view to find there is no lookup chain, so the id is used directly in both
        // the lookup and the error message.
        TextView tvTag = rootView.findViewById(R.id.tvTag);
        if (tvTag == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvTag);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root view is not a FrameLayout.
        return new ItemFastReplyTagBinding((FrameLayout) rootView, tvTag);
    }
}
