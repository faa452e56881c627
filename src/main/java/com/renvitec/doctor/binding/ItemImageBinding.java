/*
 * Binds a single-image item layout, exposing its one ImageView and its ConstraintLayout root. The
 * inflate overloads lead to bind, which needs only one lookup, so it throws straight away instead
 * of using a labeled block.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageIcon;

    private ItemImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageIcon) {
        this.root = root;
        this.imageIcon = imageIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the item root itself. The
        // optional addView then attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // A null result means the layout lacks imageIcon, and the exception message then carries
        // the resource name of that id.
        ImageView imageIcon = rootView.findViewById(R.id.imageIcon);
        if (imageIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageIcon)));
        }
        // The cast assumes a ConstraintLayout root and throws ClassCastException for any other
        // root type.
        return new ItemImageBinding((ConstraintLayout) rootView, imageIcon);
    }
}
