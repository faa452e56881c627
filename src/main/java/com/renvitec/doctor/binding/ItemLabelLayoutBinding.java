/*
 * Binds item_label_layout, a ConstraintLayout root holding one TextView with ID textView. bind
 * looks that view up and throws a NullPointerException carrying its resource name if it is absent;
 * otherwise it wraps both views. The inflate overloads inflate a fresh tree and pass it to bind.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * Represents an inflated {@link ItemLabelLayoutBinding} binding class.
 */
public final class ItemLabelLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found anywhere under the root by findViewById, not necessarily as a direct child.
     */
    @NonNull
    public final TextView textView;

    private ItemLabelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_label_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast only after the lookup succeeds, so a missing textView is reported before a
     * wrong root type would be.
     */
    @NonNull
    public static ItemLabelLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            return new ItemLabelLayoutBinding((ConstraintLayout) rootView, textView);
        }
        // With a single lookup, id can only hold R.id.textView at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
