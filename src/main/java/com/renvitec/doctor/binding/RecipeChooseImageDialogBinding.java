/*
 * Binds dialog_recipe_choose_img, a LinearLayout holding three text choices, to typed fields.
 * inflate produces the view tree and passes it to bind, which finds textViewCamera, textViewCancel
 * and textViewGallery in that order. A null lookup stops the sequence and leads to a
 * NullPointerException carrying the missing id's resource name; success yields the binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class RecipeChooseImageDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cameraText;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    @androidx.annotation.NonNull
    public final TextView galleryText;

    private RecipeChooseImageDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView textViewCamera, @androidx.annotation.NonNull TextView textViewCancel,
            @androidx.annotation.NonNull TextView textViewGallery) {
        this.rootView = rootView;
        this.cameraText = textViewCamera;
        this.cancelText = textViewCancel;
        this.galleryText = textViewGallery;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RecipeChooseImageDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is used, so the root keeps no layout params from a container until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecipeChooseImageDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so bind always receives the dialog's own root.
        // Attaching happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_recipe_choose_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecipeChooseImageDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.textViewCamera;
            TextView textViewCamera = rootView.findViewById(id);
            if (textViewCamera == null) {
                break missingId;
            }

            // The cancel id comes from the com.telnerex.login R class, unlike the other two ids, so
            // a layout that uses a local id would not match.
            id = com.telnerex.login.R.id.textViewCancel;
            TextView textViewCancel = rootView.findViewById(id);
            if (textViewCancel == null) {
                break missingId;
            }

            // Last lookup; the gallery id can only be the one reported after the camera and cancel
            // views were both found.
            id = R.id.textViewGallery;
            TextView textViewGallery = rootView.findViewById(id);
            if (textViewGallery == null) {
                break missingId;
            }

            return new RecipeChooseImageDialogBinding((LinearLayout) rootView, textViewCamera, textViewCancel,
                    textViewGallery);
        }
        // id still holds the value of the failed lookup, since each step assigns it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
