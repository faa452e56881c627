/*
 * Binds the layout_dialog_like_ios layout: an input field, title and content texts, cancel and
 * confirm texts, two divider views and two LinearLayouts, one of which is the root itself. inflate
 * creates the tree and bind resolves each child in declaration order, throwing on the first absent
 * ID. The result holds final references, so code that fills in or shows or hides these views
 * shares this one binding instead of looking them up again.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DialogLikeIosBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final EditText etInput;

    @androidx.annotation.NonNull
    public final LinearLayout llBtnContainer;

    @androidx.annotation.NonNull
    public final LinearLayout llContainer;

    @androidx.annotation.NonNull
    public final TextView tvCancel;

    @androidx.annotation.NonNull
    public final TextView tvConfirm;

    @androidx.annotation.NonNull
    public final TextView tvContent;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final View vLineHorizontal;

    @androidx.annotation.NonNull
    public final View vLineVertical;

    private DialogLikeIosBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull EditText etInput, @androidx.annotation.NonNull LinearLayout llBtnContainer, @androidx.annotation.NonNull LinearLayout llContainer, @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvConfirm, @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull View vLineHorizontal, @androidx.annotation.NonNull View vLineVertical) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.llBtnContainer = llBtnContainer;
        this.llContainer = llContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vLineHorizontal = vLineHorizontal;
        this.vLineVertical = vLineVertical;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DialogLikeIosBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent the root's layout params come only from its own XML attributes as the
        // inflater reads them, with no container type to match.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogLikeIosBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root pointing at the LinearLayout itself. With attach
        // true the inflater would return the parent, and bind would cast the wrong view.
        View root = inflater.inflate(R.layout.layout_dialog_like_ios, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogLikeIosBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The labeled block turns every null lookup into a jump to the shared error path. id
        // tracks the last lookup, so the message names exactly the first missing child.
        missingId: {
            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) break missingId;
            id = R.id.ll_btn_container;
            LinearLayout llBtnContainer = rootView.findViewById(id);
            if (llBtnContainer == null) break missingId;
            // llContainer is the root itself, so no lookup is done and id is left unchanged.
            // llContainer and getRoot() return the same object. A wrong root type fails here with
            // ClassCastException, before the remaining lookups run.
            LinearLayout llContainer = (LinearLayout) rootView;
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) break missingId;
            id = R.id.v_line_horizontal;
            View vLineHorizontal = rootView.findViewById(id);
            if (vLineHorizontal == null) break missingId;
            id = R.id.v_line_vertical;
            View vLineVertical = rootView.findViewById(id);
            if (vLineVertical == null) break missingId;
            // All eight lookups have succeeded at this point, so every field the constructor
            // stores is non-null.
            return new DialogLikeIosBinding((LinearLayout) rootView, etInput, llBtnContainer, llContainer, tvCancel, tvConfirm, tvContent, tvTitle, vLineHorizontal, vLineVertical);
        }
        // Only reached through a break. id then holds the missing child's ID, for example
        // R.id.tv_confirm when tv_cancel was found but tv_confirm was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
