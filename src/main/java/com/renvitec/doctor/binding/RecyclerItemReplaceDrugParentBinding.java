/*
 * Gives typed access to the recycler_item_replace_drug_parent layout: a RelativeLayout root
 * holding a FlexboxLayout and two TextViews. inflate creates the tree and passes it to bind, which
 * looks up flexboxLayout, tvName and tvPrice in turn. It throws a NullPointerException naming the
 * first one missing. When all are found, it casts the root and hands everything to the private
 * constructor, which stores the references.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.recycler_item_replace_drug_parent.
 */
public final class RecyclerItemReplaceDrugParentBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Exposed only through getRoot, typed as RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPrice;

    private RecyclerItemReplaceDrugParentBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
                                                 @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout flexboxLayout,
                                                 @androidx.annotation.NonNull android.widget.TextView tvName,
                                                 @androidx.annotation.NonNull android.widget.TextView tvPrice) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the tree with no parent, so the root gets no parent-derived LayoutParams and is not
     * attached anywhere.
     */
    @androidx.annotation.NonNull
    public static RecyclerItemReplaceDrugParentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecyclerItemReplaceDrugParentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                               @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater never attaches here, so root is the layout's top view; any attaching is
        // done below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_replace_drug_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecyclerItemReplaceDrugParentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id naming the view just sought; for example, a layout
        // that lacks tvPrice reaches the throw with id equal to R.id.tvPrice.
        missingId:
        {
            id = R.id.flexboxLayout;
            com.google.android.flexbox.FlexboxLayout flexboxLayout = rootView.findViewById(id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.tvName;
            android.widget.TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            android.widget.TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when all three children exist; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new RecyclerItemReplaceDrugParentBinding((android.widget.RelativeLayout) rootView, flexboxLayout,
                    tvName, tvPrice);
        }
        // Converts the failing ID to its resource name, so the exception names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
