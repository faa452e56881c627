/*
 * Wraps the assistant bottom layout, whose whole view tree is one TextView. The binding holds only
 * that root and returns it from getRoot.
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

public final class FragmentAssistantBottomBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FragmentAssistantBottomBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentAssistantBottomBinding bind(@NonNull View rootView) {
        // There are no child lookups. The only check is the null test on the root, which throws a
        // NullPointerException carrying the parameter name; a root that is not a TextView fails
        // the cast.
        if (rootView != null) {
            return new FragmentAssistantBottomBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentAssistantBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAssistantBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the parent must be non-null, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_assistant_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
