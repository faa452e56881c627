/*
 * Wraps the item_drug_use_desc layout, whose root is itself a single TextView, so binding needs no
 * lookup: the passed view is cast and stored both as the root and as the text field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.item_drug_use_desc.
 */
public final class ItemDrugUseDescBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final android.widget.TextView rootView;
    @androidx.annotation.NonNull
    public final android.widget.TextView text;

    private ItemDrugUseDescBinding(@androidx.annotation.NonNull android.widget.TextView rootView,
                                   @androidx.annotation.NonNull android.widget.TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemDrugUseDescBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemDrugUseDescBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.item_drug_use_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts only a TextView; any other view makes the cast throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public static ItemDrugUseDescBinding bind(@androidx.annotation.NonNull View rootView) {

        // The NonNull annotation is not enforced at run time, so this check turns a null argument
        // into a NullPointerException with the message rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        android.widget.TextView text = (android.widget.TextView) rootView;

        // text and rootView are the same object, so a change made through either one affects that
        // one view.
        return new ItemDrugUseDescBinding((android.widget.TextView) rootView, text);
    }
}
