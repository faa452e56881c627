/*
 * Wraps the distribution dialog layout, whose root is a LinearLayout, and exposes its close image
 * as imgClose. Both inflate overloads inflate R.layout.dialog_all_distribution and pass the root
 * to bind. bind fails with a NullPointerException naming img_close when that child is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogAllDistributionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgClose;

    private DialogAllDistributionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.imgClose = imgClose;
    }

    @NonNull
    public static DialogAllDistributionBinding bind(@NonNull View rootView) {
        ImageView imgClose = rootView.findViewById(R.id.img_close);
        // Only one child is required, so a single null check replaces the nested chain that the
        // larger bindings use.
        if (imgClose == null) {
            String missingId = rootView.getResources().getResourceName(R.id.img_close);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the dialog root to be a LinearLayout.
        return new DialogAllDistributionBinding((LinearLayout) rootView, imgClose);
    }

    @NonNull
    public static DialogAllDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAllDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If a parent is given, it supplies layout parameters only. Attaching happens below, and
        // attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.dialog_all_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
