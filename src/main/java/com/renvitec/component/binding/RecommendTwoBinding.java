/*
 * Binds the item_activity_recommend_two layout: a ConstraintLayout root holding two
 * RoundImageViews, image_view_1 and image_view_2. Both inflate overloads create the tree and pass
 * its root to bind, which fetches the two images in order and returns a binding holding them as
 * final public fields. A missing child ends in a NullPointerException naming the id.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class RecommendTwoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final RoundImageView imageView1;

    @androidx.annotation.NonNull
    public final RoundImageView imageView2;

    private RecommendTwoBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull RoundImageView imageView1, @androidx.annotation.NonNull RoundImageView imageView2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecommendTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecommendTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root even when parent is given;
        // addView then attaches it and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_activity_recommend_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecommendTwoBinding bind(@androidx.annotation.NonNull View rootView) {
        // On a missing child view, break out and report the id that was not found.
        int id;
        missingId: {
            // If image_view_1 is absent the search stops here, so image_view_2 is never checked.
            id = R.id.image_view_1;
            RoundImageView imageView1 = rootView.findViewById(id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            RoundImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new RecommendTwoBinding((ConstraintLayout) rootView, imageView1, imageView2);
        }
        // id is whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
