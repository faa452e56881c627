/*
 * Binds fragment_social_custom_label_item, a ConstraintLayout row with an arrow image, a count
 * text and a name text, to typed fields. inflate creates the row and hands it to bind. bind checks
 * the three ids in turn and either builds the binding or throws a NullPointerException naming the
 * first missing view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class SocialCustomLabelItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView arrowImage;

    @androidx.annotation.NonNull
    public final TextView countText;

    @androidx.annotation.NonNull
    public final TextView nameText;

    private SocialCustomLabelItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView imageViewArrow, @androidx.annotation.NonNull TextView textViewCount,
            @androidx.annotation.NonNull TextView textViewName) {
        this.rootView = rootView;
        this.arrowImage = imageViewArrow;
        this.countText = textViewCount;
        this.nameText = textViewName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SocialCustomLabelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height have no parent to build params
        // from; the three-argument overload with a parent keeps them.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SocialCustomLabelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating so bind sees the row itself, not the parent
        // that inflate would return if asked to attach.
        View root = inflater.inflate(R.layout.fragment_social_custom_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SocialCustomLabelItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The order of the checks only matters for which id the error names; all three views
            // must exist.
            id = R.id.image_view_arrow;
            ImageView imageViewArrow = rootView.findViewById(id);
            if (imageViewArrow == null) {
                break missingId;
            }

            id = R.id.text_view_count;
            TextView textViewCount = rootView.findViewById(id);
            if (textViewCount == null) {
                break missingId;
            }

            id = R.id.text_view_name;
            TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException here.
            return new SocialCustomLabelItemBinding((ConstraintLayout) rootView, imageViewArrow, textViewCount,
                    textViewName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
