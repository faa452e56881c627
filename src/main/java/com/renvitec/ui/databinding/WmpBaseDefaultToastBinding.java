/*
 * Typed holder for the image and message views of the default toast layout, which is rooted at a
 * FrameLayout. The inflate methods create the layout without attaching it, add it to a parent only
 * on request, and pass the new root to bind. bind requires both children and throws, naming the
 * first absent id.
 */
package com.renvitec.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.ui.R;

/**
 * {@link ViewBinding} implementation for R.layout.wmp_base_default_toast
 */
public final class WmpBaseDefaultToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    private WmpBaseDefaultToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.image = image;
        this.message = message;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmpBaseDefaultToastBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // image is checked before message, so if both are absent the exception names image.
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            // The cast requires bind to be given the layout's FrameLayout root; passing one of its
            // child views fails here with ClassCastException.
            return new WmpBaseDefaultToastBinding((FrameLayout) rootView, image, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WmpBaseDefaultToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent for layout parameters and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WmpBaseDefaultToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the root can be bound whether or not it is added below.
        View root = inflater.inflate(R.layout.wmp_base_default_toast, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
