/*
 * Wraps the item_im_history_picture_title layout, whose root is a single TextView, in a typed
 * binding. Both inflate overloads create the view and then call bind. Because there are no
 * children to find, bind only checks the view for null and casts it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class PictureTitleBinding implements ViewBinding {
    @NonNull private final TextView root;
    /**
     * This is the same object as root, because bind passes the cast view for both constructor
     * arguments.
     */
    @NonNull public final TextView textViewTitle;
    private PictureTitleBinding(@NonNull TextView root, @NonNull TextView textViewTitle) {
        this.root = root;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static PictureTitleBinding bind(@NonNull View root) {
        Objects.requireNonNull(root, "rootView");
        // A root that is not a TextView throws ClassCastException here. A null root fails earlier
        // with the message "rootView".
        TextView textViewTitle = (TextView) root;
        return new PictureTitleBinding(textViewTitle, textViewTitle);
    }

    @NonNull
    public static PictureTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_im_history_picture_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
