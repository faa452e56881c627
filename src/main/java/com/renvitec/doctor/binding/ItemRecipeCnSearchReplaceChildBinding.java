/*
 * Provides typed fields for the four TextViews of the item_recipe_cn_search_replace_child layout,
 * whose root is a FrameLayout. The inflate overloads produce the view tree and hand it to bind.
 * bind must find every child before it constructs the binding. The first child that is absent ends
 * binding with a NullPointerException naming its resource, so no field of a built instance is
 * null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.item_recipe_cn_search_replace_child.
 */
public final class ItemRecipeCnSearchReplaceChildBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Root of the inflated tree; getRoot returns it typed as FrameLayout, so callers need no cast.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvExistTips;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvLeakTips;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvUnit;

    private ItemRecipeCnSearchReplaceChildBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
                                                  @androidx.annotation.NonNull android.widget.TextView tvExistTips,
                                                  @androidx.annotation.NonNull android.widget.TextView tvLeakTips,
                                                  @androidx.annotation.NonNull android.widget.TextView tvName,
                                                  @androidx.annotation.NonNull android.widget.TextView tvUnit) {
        this.rootView = rootView;
        this.tvExistTips = tvExistTips;
        this.tvLeakTips = tvLeakTips;
        this.tvName = tvName;
        this.tvUnit = tvUnit;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is created detached and without
     * parent-derived LayoutParams.
     */
    @androidx.annotation.NonNull
    public static ItemRecipeCnSearchReplaceChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemRecipeCnSearchReplaceChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        // Passing false keeps the inflater from returning the parent, so root is always the
        // layout's own top view, which is what bind expects.
        View root = inflater.inflate(R.layout.item_recipe_cn_search_replace_child, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRecipeCnSearchReplaceChildBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // If tvExistTips and tvLeakTips are found but tvName is not, the break leaves id equal to
        // R.id.tvName. Only that view is reported, even if tvUnit is also absent.
        missingId:
        {
            id = R.id.tvExistTips;
            android.widget.TextView tvExistTips = rootView.findViewById(id);
            if (tvExistTips == null) {
                break missingId;
            }

            id = R.id.tvLeakTips;
            android.widget.TextView tvLeakTips = rootView.findViewById(id);
            if (tvLeakTips == null) {
                break missingId;
            }

            id = R.id.tvName;
            android.widget.TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            android.widget.TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            return new ItemRecipeCnSearchReplaceChildBinding((android.widget.FrameLayout) rootView, tvExistTips,
                    tvLeakTips, tvName, tvUnit);
        }
        // Resolves the numeric ID to its resource name for the exception message; this relies on
        // the view's Resources knowing that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
