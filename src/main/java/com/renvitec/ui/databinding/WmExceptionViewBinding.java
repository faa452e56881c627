/*
 * Gives typed access to the button, image and warning text of the exception layout, whose root is
 * a LinearLayout. inflate builds the layout unattached, optionally adds it to a parent, then
 * passes the new root to bind. bind checks that each required child exists and wraps them, and the
 * first absent id aborts with a NullPointerException that names it.
 */
package com.renvitec.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.ui.R;

/**
 * {@link ViewBinding} implementation for R.layout.wm_exception_view
 */
public final class WmExceptionViewBinding implements ViewBinding {
    /**
     * Kept as LinearLayout so getRoot can return the concrete type without callers casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnException;

    @NonNull
    public final ImageView ivException;

    @NonNull
    public final TextView tvWarnText;

    private WmExceptionViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnException,
            @NonNull ImageView ivException, @NonNull TextView tvWarnText) {
        this.rootView = rootView;
        this.btnException = btnException;
        this.ivException = ivException;
        this.tvWarnText = tvWarnText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmExceptionViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // Checks follow the order btn_exception, iv_exception, tv_warn_text, and that order
        // decides which id the error names.
        missingId: {
            id = R.id.btn_exception;
            Button btnException = rootView.findViewById(id);
            if (btnException == null) {
                break missingId;
            }

            id = R.id.iv_exception;
            ImageView ivException = rootView.findViewById(id);
            if (ivException == null) {
                break missingId;
            }

            id = R.id.tv_warn_text;
            TextView tvWarnText = rootView.findViewById(id);
            if (tvWarnText == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's LinearLayout root; binding any other
            // view type throws ClassCastException here even when all three children exist.
            return new WmExceptionViewBinding((LinearLayout) rootView, btnException, ivException,
                    tvWarnText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WmExceptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached view with no parent to base its layout parameters on, leaving
        // placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WmExceptionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater use parent to build the root's layout
        // parameters while keeping the view unattached until the step below.
        View root = inflater.inflate(R.layout.wm_exception_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; the root is appended as
            // parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }
}
