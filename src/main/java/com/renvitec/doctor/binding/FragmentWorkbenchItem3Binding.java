/*
 * Wraps the third workbench item layout, whose root is a RelativeLayout with no separately
 * looked-up children.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentWorkbenchItem3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Refers to the same object as rootView, because bind passes the one cast root as both
     * constructor arguments.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    private FragmentWorkbenchItem3Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
    }

    @NonNull
    public static FragmentWorkbenchItem3Binding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException with the message rootView. A root that is not a
        // RelativeLayout fails the cast instead.
        if (rootView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            return new FragmentWorkbenchItem3Binding(relativeLayout, relativeLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static FragmentWorkbenchItem3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorkbenchItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent is used only for layout parameters. Attaching happens in the next step
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_workbench_item_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
