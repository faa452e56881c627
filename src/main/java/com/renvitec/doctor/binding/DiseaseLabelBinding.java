/*
 * Binds item_disease_label, whose whole layout is a single TextView with no children to look up.
 * The root and textView fields refer to the same view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DiseaseLabelBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    @androidx.annotation.NonNull
    public final TextView textView;

    private DiseaseLabelBinding(@androidx.annotation.NonNull TextView rootView, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DiseaseLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DiseaseLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_disease_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DiseaseLabelBinding bind(@androidx.annotation.NonNull View rootView) {
        // The explicit check gives a clear NullPointerException message even where the NonNull
        // annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here. The same instance then
        // fills both constructor slots, so changing textView changes the root.
        TextView textView = (TextView) rootView;
        return new DiseaseLabelBinding(textView, textView);
    }
}
