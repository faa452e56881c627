/*
 * Binds item_simple_list, a layout that is one TextView with no children. The root and text1
 * fields hold that same view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    @androidx.annotation.NonNull
    public final TextView text1;

    private SimpleListBinding(@androidx.annotation.NonNull TextView rootView, @androidx.annotation.NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_simple_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SimpleListBinding bind(@androidx.annotation.NonNull View rootView) {
        // The explicit null check produces a named NullPointerException instead of relying on the
        // NonNull annotation, which is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type throws ClassCastException here. The same TextView becomes
        // both rootView and text1, so getRoot() and text1 are the same object.
        TextView textView = (TextView) rootView;
        return new SimpleListBinding(textView, textView);
    }
}
