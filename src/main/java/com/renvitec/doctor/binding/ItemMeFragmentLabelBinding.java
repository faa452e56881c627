/*
 * Wraps the item_me_fragment_label layout, whose root is the FlexboxLayout itself, so bind looks
 * nothing up. It checks the view for null, casts it, and stores the same object as both the root
 * and the flexBoxLayout field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.item_me_fragment_label.
 */
public final class ItemMeFragmentLabelBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final com.google.android.flexbox.FlexboxLayout rootView;
    /**
     * Same instance as rootView; it is public, so callers reach the container's children through
     * either reference.
     */
    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout flexBoxLayout;

    private ItemMeFragmentLabelBinding(@androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout rootView,
                                       @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout flexBoxLayout) {
        this.rootView = rootView;
        this.flexBoxLayout = flexBoxLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public com.google.android.flexbox.FlexboxLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemMeFragmentLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemMeFragmentLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                     @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.item_me_fragment_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a FlexboxLayout, since no type check comes
     * before the cast.
     */
    @androidx.annotation.NonNull
    public static ItemMeFragmentLabelBinding bind(@androidx.annotation.NonNull View rootView) {

        // The annotation does not stop a null at run time; this check gives a NullPointerException
        // with the message rootView instead of a failure at the cast or later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        com.google.android.flexbox.FlexboxLayout flexBoxLayout = (com.google.android.flexbox.FlexboxLayout) rootView;

        return new ItemMeFragmentLabelBinding((com.google.android.flexbox.FlexboxLayout) rootView, flexBoxLayout);
    }
}
