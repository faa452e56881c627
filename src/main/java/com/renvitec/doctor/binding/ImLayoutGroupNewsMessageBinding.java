/*
 * Gives typed access to the three child views of the im_layout_group_news_message layout, whose
 * root is a RelativeLayout. Inflating always goes through bind, which looks up the ImageView and
 * then the two TextViews in order. It stops at the first view that is absent and throws a
 * NullPointerException naming it. Otherwise it passes all four references to the private
 * constructor, which only stores them.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.im_layout_group_news_message.
 */
public final class ImLayoutGroupNewsMessageBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Kept private and exposed through getRoot; bind fills it with the view it was given, cast to
     * RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    @androidx.annotation.NonNull
    public final android.widget.TextView textViewSubTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView textViewTitle;

    private ImLayoutGroupNewsMessageBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
                                            @androidx.annotation.NonNull android.widget.ImageView imageView,
                                            @androidx.annotation.NonNull android.widget.TextView textViewSubTitle,
                                            @androidx.annotation.NonNull android.widget.TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewSubTitle = textViewSubTitle;
        this.textViewTitle = textViewTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ImLayoutGroupNewsMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is passed, it only shapes the root's LayoutParams, because the inflater is
     * told not to attach. Attaching happens afterwards, so the value handed to bind is the layout
     * itself, not the parent. Passing true with a null parent fails at addView.
     */
    @androidx.annotation.NonNull
    public static ImLayoutGroupNewsMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                          @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.im_layout_group_news_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImLayoutGroupNewsMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // Lookups run in field order; a break sends control past the return with id set to the
        // first ID that was not found.
        missingId:
        {
            id = R.id.image_view;
            android.widget.ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view_sub_title;
            android.widget.TextView textViewSubTitle = rootView.findViewById(id);
            if (textViewSubTitle == null) {
                break missingId;
            }

            id = R.id.text_view_title;
            android.widget.TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ImLayoutGroupNewsMessageBinding((android.widget.RelativeLayout) rootView, imageView,
                    textViewSubTitle, textViewTitle);
        }
        // Resolves the failing numeric ID to its resource name through the view's Resources, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
