/*
 * Binds eleven child views of a RelativeLayout-rooted item layout to final fields, including an
 * editable count field and a delete icon. inflate produces the tree and passes it to bind. bind
 * looks up each child by id under the root in a fixed order and stops at the first that is absent.
 * It then throws a NullPointerException carrying that id's resource name; otherwise it builds the
 * binding from the found views.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.shadow.fanghai.ShapeConstraintLayout;

/**
 * A view binding class for the layout 'item_recipe_cn_double_column'.
 * <p>
 * Each view binding class implements the {@link ViewBinding} interface.
 */
public final class ItemRecipeCnDoubleColumnBinding implements ViewBinding {
    /**
     * The binding's actual root, returned by getRoot; sclRoot and rlContentContainer are children
     * found by id below it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Must be an EditText or subclass, because bind assigns the lookup straight to this type.
     */
    @NonNull
    public final EditText editCount;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final RelativeLayout rlContentContainer;

    @NonNull
    public final ShapeConstraintLayout sclRoot;

    @NonNull
    public final TextView tvLeakFlag;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReplaceFlag;

    @NonNull
    public final TextView tvSignName;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvUseDesc;

    @NonNull
    public final View viewLine;

    /**
     * Private, so only bind creates instances, and it passes each view only after a non-null
     * check.
     */
    private ItemRecipeCnDoubleColumnBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCount,
                                            @NonNull ImageView ivDel, @NonNull RelativeLayout rlContentContainer,
                                            @NonNull ShapeConstraintLayout sclRoot, @NonNull TextView tvLeakFlag,
                                            @NonNull TextView tvName, @NonNull TextView tvReplaceFlag,
                                            @NonNull TextView tvSignName, @NonNull TextView tvUnit,
                                            @NonNull TextView tvUseDesc, @NonNull View viewLine) {
        this.rootView = rootView;
        this.editCount = editCount;
        this.ivDel = ivDel;
        this.rlContentContainer = rlContentContainer;
        this.sclRoot = sclRoot;
        this.tvLeakFlag = tvLeakFlag;
        this.tvName = tvName;
        this.tvReplaceFlag = tvReplaceFlag;
        this.tvSignName = tvSignName;
        this.tvUnit = tvUnit;
        this.tvUseDesc = tvUseDesc;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecipeCnDoubleColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecipeCnDoubleColumnBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the return value is this layout's RelativeLayout root and not the
        // parent, which bind's cast depends on.
        View root = inflater.inflate(R.layout.item_recipe_cn_double_column, parent, false);
        if (attachToParent) {
            // Manual attach step; parent cannot be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecipeCnDoubleColumnBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Eleven lookups, from editCount to viewLine, each set id before searching. If ivDel is
        // missing, the break leaves id at R.id.ivDel and the remaining nine ids are never checked.
        missingId:
        {
            id = R.id.editCount;
            // Generic findViewById casts to EditText here; a plain TextView under this id throws
            // ClassCastException instead of taking the break.
            EditText editCount = rootView.findViewById(id);
            if (editCount == null) {
                break missingId;
            }

            id = R.id.ivDel;
            ImageView ivDel = rootView.findViewById(id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.rlContentContainer;
            RelativeLayout rlContentContainer = rootView.findViewById(id);
            if (rlContentContainer == null) {
                break missingId;
            }

            id = R.id.sclRoot;
            // Typed as the ShapeConstraintLayout from com.renvitec.ui.shadow.fanghai, so the
            // layout's view with this id must be that class.
            ShapeConstraintLayout sclRoot = rootView.findViewById(id);
            if (sclRoot == null) {
                break missingId;
            }

            id = R.id.tvLeakFlag;
            TextView tvLeakFlag = rootView.findViewById(id);
            if (tvLeakFlag == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReplaceFlag;
            TextView tvReplaceFlag = rootView.findViewById(id);
            if (tvReplaceFlag == null) {
                break missingId;
            }

            id = R.id.tvSignName;
            TextView tvSignName = rootView.findViewById(id);
            if (tvSignName == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tvUseDesc;
            TextView tvUseDesc = rootView.findViewById(id);
            if (tvUseDesc == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; casting the root to
            // RelativeLayout fails for any other root type.
            return new ItemRecipeCnDoubleColumnBinding((RelativeLayout) rootView, editCount, ivDel,
                    rlContentContainer, sclRoot, tvLeakFlag, tvName, tvReplaceFlag, tvSignName, tvUnit, tvUseDesc,
                    viewLine);
        }
        // Produces the package:type/entry name for the missing id, e.g. the entry tvUnit when that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
