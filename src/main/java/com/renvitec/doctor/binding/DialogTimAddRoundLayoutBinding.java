/*
 * Binds the dialog_tim_add_round_layout layout, with a LinearLayout root, to typed final fields:
 * an EditText, two ImageViews, a button container, three TextViews and two divider Views. inflate
 * builds the layout and passes its root to bind. bind looks up nine child IDs in order and throws
 * naming the first one that is missing. The content container is not looked up, because bind
 * reuses the root for it. As a result, contentContainer and getRoot return the same object, and
 * any change made through one is seen through the other.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogTimAddRoundLayoutBinding implements ViewBinding {
    /**
     * Same object as contentContainer; bind casts the root to LinearLayout, so the layout's outer
     * element must be one.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final EditText numberInput;

    @androidx.annotation.NonNull
    public final ImageView addButton;

    @androidx.annotation.NonNull
    public final ImageView deleteButton;

    @androidx.annotation.NonNull
    public final LinearLayout buttonContainer;

    /**
     * Not found by ID: it is the root view itself, so its children include every other view in
     * this binding.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentContainer;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    @androidx.annotation.NonNull
    public final TextView confirmText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final View horizontalLine;

    @androidx.annotation.NonNull
    public final View verticalLine;

    /**
     * The constructor parameter names differ from the field names; the order of parameters, not
     * their names, must match the argument order in bind.
     */
    private DialogTimAddRoundLayoutBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull EditText etNum,
            @androidx.annotation.NonNull ImageView ivAdd,
            @androidx.annotation.NonNull ImageView ivDel,
            @androidx.annotation.NonNull LinearLayout llBtnContainer,
            @androidx.annotation.NonNull LinearLayout llContainer,
            @androidx.annotation.NonNull TextView tvCancel,
            @androidx.annotation.NonNull TextView tvConfirm,
            @androidx.annotation.NonNull TextView tvTitle,
            @androidx.annotation.NonNull View vLineHorizontal,
            @androidx.annotation.NonNull View vLineVertical
    ) {
        this.rootView = rootView;
        this.numberInput = etNum;
        this.addButton = ivAdd;
        this.deleteButton = ivDel;
        this.buttonContainer = llBtnContainer;
        this.contentContainer = llContainer;
        this.cancelText = tvCancel;
        this.confirmText = tvConfirm;
        this.titleText = tvTitle;
        this.horizontalLine = vLineHorizontal;
        this.verticalLine = vLineVertical;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogTimAddRoundLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogTimAddRoundLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params without attaching; the addView below
        // attaches on request, and bind receives the layout root either way.
        View root = inflater.inflate(R.layout.dialog_tim_add_round_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogTimAddRoundLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
        // Records the ID of the current lookup; because no lookup is done for the content
        // container, id keeps the ll_btn_container value across that step until tv_cancel replaces
        // it.
        int id;
        {
            // Nine lookups run in this order; the first null ends the search, and that ID goes
            // into the exception message.
            id = R.id.etNum;
            EditText numberInput = rootView.findViewById(id);
            if (numberInput != null) {
                id = R.id.ivAdd;
                ImageView addButton = rootView.findViewById(id);
                if (addButton != null) {
                    id = R.id.ivDel;
                    ImageView deleteButton = rootView.findViewById(id);
                    if (deleteButton != null) {
                        id = R.id.ll_btn_container;
                        LinearLayout buttonContainer = rootView.findViewById(id);
                        if (buttonContainer != null) {
                            // The root view itself serves as the content container
                            LinearLayout contentContainer = (LinearLayout) rootView;
                            id = R.id.tv_cancel;
                            TextView cancelText = rootView.findViewById(id);
                            if (cancelText != null) {
                                id = R.id.tv_confirm;
                                TextView confirmText = rootView.findViewById(id);
                                if (confirmText != null) {
                                    id = R.id.tv_title;
                                    TextView titleText = rootView.findViewById(id);
                                    if (titleText != null) {
                                        id = R.id.v_line_horizontal;
                                        View horizontalLine = rootView.findViewById(id);
                                        if (horizontalLine != null) {
                                            id = R.id.v_line_vertical;
                                            View verticalLine = rootView.findViewById(id);
                                            if (verticalLine != null) {
                                                // Reached only when all nine lookups succeed;
                                                // rootView is passed twice, as the root and as
                                                // contentContainer.
                                                return new DialogTimAddRoundLayoutBinding((LinearLayout) rootView, numberInput, addButton, deleteButton, buttonContainer, contentContainer, cancelText, confirmText, titleText, horizontalLine, verticalLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The int ID left in id is turned back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
