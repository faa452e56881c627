/*
 * Binds a list item layout whose LinearLayout root holds one text view, found by the id text1.
 * inflate leads to bind, which does the single lookup and throws a NullPointerException with that
 * id's resource name when the view is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemQuickContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the text1 id, not from an id named text.
     */
    @NonNull
    public final TextView text;

    private ItemQuickContentBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. Attaching happens below and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_quick_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickContentBinding bind(@NonNull View rootView) {
        TextView text = rootView.findViewById(R.id.text1);
        if (text == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemQuickContentBinding((LinearLayout) rootView, text);
    }
}
