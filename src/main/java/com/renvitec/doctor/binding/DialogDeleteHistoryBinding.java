/*
 * Binds the dialog_delete_history layout. inflate builds it, and bind looks up four required views
 * under the ConstraintLayout root in field order. bind returns the binding when all are present
 * and otherwise throws with the first missing id's name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogDeleteHistoryBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type, so whatever view class carries the line id is accepted.
     */
    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final TextView tvCancel;

    @androidx.annotation.NonNull
    public final TextView tvClear;

    @androidx.annotation.NonNull
    public final TextView tvContent;

    /**
     * Only reached from bind, so every field is non-null.
     */
    private DialogDeleteHistoryBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull View line, @androidx.annotation.NonNull TextView tvCancel, @androidx.annotation.NonNull TextView tvClear, @androidx.annotation.NonNull TextView tvContent) {
        this.rootView = rootView;
        this.line = line;
        this.tvCancel = tvCancel;
        this.tvClear = tvClear;
        this.tvContent = tvContent;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogDeleteHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogDeleteHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout root; a true
        // attachToParent needs parent to be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_delete_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogDeleteHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            // A view with this id that is not a TextView makes this assignment throw
            // ClassCastException, since findViewById is generic.
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_clear;
            TextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new DialogDeleteHistoryBinding((ConstraintLayout) rootView, line, tvCancel, tvClear, tvContent);
        }
        // For example, if line and tv_cancel exist but tv_clear does not, id holds R.id.tv_clear,
        // tv_content is never searched, and the message ends with the resource name of tv_clear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
