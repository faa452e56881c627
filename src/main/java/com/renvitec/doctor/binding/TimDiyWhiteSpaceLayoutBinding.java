/*
 * Binds a layout that has no child views with ids, so the binding holds only its ConstraintLayout
 * root. inflate goes through bind, which checks the root for null and wraps it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class TimDiyWhiteSpaceLayoutBinding implements ViewBinding {
    /**
     * The only field, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private TimDiyWhiteSpaceLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimDiyWhiteSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimDiyWhiteSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching happens next, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tim_diy_white_space_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimDiyWhiteSpaceLayoutBinding bind(@NonNull View rootView) {
        // The check is explicit because @NonNull is not enforced at runtime. A null root throws
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException unless the root is a ConstraintLayout.
        return new TimDiyWhiteSpaceLayoutBinding((ConstraintLayout) rootView);
    }
}
