/*
 * Binds an ImageView and a TextView from the item_web_pop layout, with a ConstraintLayout root.
 * The inflate methods create the root and pass it to bind, which finds icon and then textView and
 * constructs the binding only when both exist. A missing view ends in a NullPointerException
 * carrying its resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWebPopBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final TextView textView;

    private ItemWebPopBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                              @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.icon = icon;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemWebPopBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemWebPopBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_web_pop, parent, false);
        // parent.addView runs only on this branch, so parent must not be null when attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemWebPopBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds R.id.icon or R.id.textView, whichever lookup ran last, so after the break it names
        // the view that was missing.
        int id;
        missingId:
        {
            // If icon is missing, the textView lookup never runs, and the message names only icon.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                id = R.id.textView;
                TextView textView = rootView.findViewById(id);
                if (textView != null) {
                    // Both views were found; the root is cast to ConstraintLayout, which throws if
                    // the root is another type.
                    return new ItemWebPopBinding((ConstraintLayout) rootView, icon, textView);
                }
            }
            break missingId;
        }
        // Runs only after the break, that is, only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
