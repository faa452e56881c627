/*
 * Binds the item_quik_card_recycle_image layout, a RelativeLayout root wrapping one ImageView.
 * inflate creates the tree and bind resolves the single child, throwing if the image view is
 * absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class QuikCardRecycleImageBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView itemQuikCardImageView;

    private QuikCardRecycleImageBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageView itemQuikCardImageView) {
        this.rootView = rootView;
        this.itemQuikCardImageView = itemQuikCardImageView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static QuikCardRecycleImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static QuikCardRecycleImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns the layout root, which bind casts, rather
        // than the parent. A requested attach then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_quik_card_recycle_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static QuikCardRecycleImageBinding bind(@androidx.annotation.NonNull View rootView) {
        // With only one child there is no labeled block. The ID is written out again in the error
        // branch instead of being kept in a variable.
        ImageView itemQuikCardImageView = rootView.findViewById(R.id.item_quik_card_image_view);
        if (itemQuikCardImageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_quik_card_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException after the
        // image view has been found.
        return new QuikCardRecycleImageBinding((RelativeLayout) rootView, itemQuikCardImageView);
    }
}
