/*
 * Wraps the tim_diy_left_round_txt_layout layout, a single TextView that serves as both the root
 * and the tips field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LeftRoundTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView root;

    @androidx.annotation.NonNull
    public final TextView tips;

    private LeftRoundTextBinding(@androidx.annotation.NonNull TextView root, @androidx.annotation.NonNull TextView tips) {
        this.root = root;
        this.tips = tips;
    }

    @androidx.annotation.NonNull
    public static LeftRoundTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // Throws NullPointerException with the message rootView when no view is given.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is made: the root itself must be a TextView, or the cast throws
        // ClassCastException.
        TextView tv = (TextView) rootView;

        // root and tips are the same object, so text set through either one appears in the single
        // view.
        return new LeftRoundTextBinding((TextView) rootView, tv);
    }

    @androidx.annotation.NonNull
    public static LeftRoundTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static LeftRoundTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the TextView itself reaches bind; addView attaches it on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tim_diy_left_round_txt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
