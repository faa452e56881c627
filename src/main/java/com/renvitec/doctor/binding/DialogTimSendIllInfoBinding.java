/*
 * Binds the dialog_tim_send_ill_info layout to five required views under its ConstraintLayout
 * root. inflate builds the layout and hands the root to bind, which searches for each view in
 * field order. Once all exist, bind casts the root and constructs the binding. The first absent id
 * ends the search and is reported by name in a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogTimSendIllInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot; all five fields are views found beneath it.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView tvDesc;

    @androidx.annotation.NonNull
    public final TextView tvSend;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    /**
     * Called only after every lookup in bind succeeded.
     */
    private DialogTimSendIllInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView ivClose, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView tvDesc, @androidx.annotation.NonNull TextView tvSend, @androidx.annotation.NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogTimSendIllInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Without a parent the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogTimSendIllInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the layout root, not parent, is returned; a
        // true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tim_send_ill_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogTimSendIllInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivClose;
            // findViewById is generic: a view with this id that is not an ImageView causes a
            // ClassCastException at this assignment.
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            // This id is taken from com.renvitec.docwenzhou2.R while the others use the imported
            // doctor R.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tvSend;
            TextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // ClassCastException if rootView is not a ConstraintLayout.
            return new DialogTimSendIllInfoBinding((ConstraintLayout) rootView, ivClose, recyclerView, tvDesc,
                    tvSend, tvTitle);
        }
        // E.g. with ivClose found and the recyclerView lookup failing, id holds the docwenzhou2
        // recyclerView id, whose full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
