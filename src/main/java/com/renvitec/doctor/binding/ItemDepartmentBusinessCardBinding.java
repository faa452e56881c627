/*
 * Binds the item_department_business_card layout, whose root is itself a TextView with no children
 * bound. The binding only wraps that one view and returns it from getRoot.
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
 * Represents an inflated {@link ItemDepartmentBusinessCardBinding} binding class.
 */
public final class ItemDepartmentBusinessCardBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ItemDepartmentBusinessCardBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDepartmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDepartmentBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Even when parent is given, the inflated TextView is the binding root, not the parent.
        View root = inflater.inflate(R.layout.item_department_business_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is no ID to look up. A null argument throws NullPointerException with the message
     * "rootView", and any view that is not a TextView throws ClassCastException at the cast.
     */
    @NonNull
    public static ItemDepartmentBusinessCardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDepartmentBusinessCardBinding((TextView) rootView);
    }
}
