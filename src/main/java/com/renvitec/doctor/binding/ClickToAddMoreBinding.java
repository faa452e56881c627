/*
 * Wraps the item_click_to_add_more layout, whose root is itself a TextView, behind a typed
 * binding. Both inflate overloads create the view and then call bind. Because the layout has no
 * child views to look up, bind only checks the view for null and casts it.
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

public final class ClickToAddMoreBinding implements ViewBinding {
    @NonNull private final TextView root;
    /**
     * This is the same object as root, because bind passes the one cast view for both constructor
     * arguments.
     */
    @NonNull public final TextView textView;
    private ClickToAddMoreBinding(@NonNull TextView root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ClickToAddMoreBinding bind(@NonNull View root) {
        Objects.requireNonNull(root, "rootView");
        // A root that is not a TextView throws ClassCastException here. A null root fails one line
        // earlier with the message "rootView".
        TextView textView = (TextView) root;
        return new ClickToAddMoreBinding(textView, textView);
    }

    @NonNull
    public static ClickToAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickToAddMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_click_to_add_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
