/*
 * Binds a layout whose root view is itself a single TextView, so no child lookup is needed.
 * inflate builds the view and passes it to bind, which casts the root and stores it in both
 * fields.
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

/**
 * Binding implementation for layout `activity_select_item_selected.xml`
 *
 * @see SelectItemSelectedBinding#bind(View)
 * @see SelectItemSelectedBinding#inflate(LayoutInflater)
 * @see SelectItemSelectedBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class SelectItemSelectedBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    /**
     * bind passes the same object for rootView and text, so changes made through either field
     * affect one view.
     */
    private SelectItemSelectedBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_item_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectItemSelectedBinding bind(@NonNull View rootView) {
        // The explicit check reports a null argument as NullPointerException with the message
        // rootView, before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView view = (TextView) rootView;

        return new SelectItemSelectedBinding((TextView) rootView, view);
    }
}
