/*
 * Wraps the layout_toolbar_search layout, whose root is a lone TextView with no child views to
 * look up, so the binding holds only that root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.layout_toolbar_search.
 */
public final class LayoutToolbarSearchBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The only field; getRoot returns it typed as TextView, so callers can set its text without a
     * cast.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView rootView;

    private LayoutToolbarSearchBinding(@androidx.annotation.NonNull android.widget.TextView rootView) {
        this.rootView = rootView;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutToolbarSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutToolbarSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                     @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.layout_toolbar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Does no lookups: it rejects null with a NullPointerException whose message is rootView, then
     * casts. A view that is not a TextView gives ClassCastException.
     */
    @androidx.annotation.NonNull
    public static LayoutToolbarSearchBinding bind(@androidx.annotation.NonNull View rootView) {

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutToolbarSearchBinding((android.widget.TextView) rootView);
    }
}
