/*
 * Wraps the assistant_contnet_open_view layout, whose whole tree is a single TextView, so callers
 * get that view already typed. Both inflate overloads end in bind, which is also the way in for a
 * view inflated elsewhere.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantContentOpenViewBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    private AssistantContentOpenViewBinding(@androidx.annotation.NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AssistantContentOpenViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AssistantContentOpenViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the TextView itself rather than parent; with
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.assistant_contnet_open_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AssistantContentOpenViewBinding bind(@androidx.annotation.NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the view is not a TextView; no child lookups are
        // needed because the root is the only view.
        return new AssistantContentOpenViewBinding((TextView) rootView);
    }
}
