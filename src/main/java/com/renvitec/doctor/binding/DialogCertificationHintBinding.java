/*
 * Collects the six required views of the dialog_certification_hint layout into one object rooted
 * at a ConstraintLayout. Callers either inflate the layout through one of the inflate methods or
 * hand an existing root to bind. Both routes end in bind, which looks up each child by id in a
 * fixed order and builds no binding when any of them is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogCertificationHintBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView bgLine;

    @androidx.annotation.NonNull
    public final TextView bgLineV;

    @androidx.annotation.NonNull
    public final Guideline guideline;

    @androidx.annotation.NonNull
    public final TextView textViewMessage;

    @androidx.annotation.NonNull
    public final TextView textViewNo;

    @androidx.annotation.NonNull
    public final TextView textViewYes;

    /**
     * Private, so bind is the only caller and no instance can exist with a null field.
     */
    private DialogCertificationHintBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView bgLine, @androidx.annotation.NonNull TextView bgLineV, @androidx.annotation.NonNull Guideline guideline, @androidx.annotation.NonNull TextView textViewMessage, @androidx.annotation.NonNull TextView textViewNo, @androidx.annotation.NonNull TextView textViewYes) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.bgLineV = bgLineV;
        this.guideline = guideline;
        this.textViewMessage = textViewMessage;
        this.textViewNo = textViewNo;
        this.textViewYes = textViewYes;
    }

    @androidx.annotation.NonNull
    public static DialogCertificationHintBinding bind(@androidx.annotation.NonNull View rootView) {
        // Checks run in field order and stop at the first null: if bg_line and text_view_yes were
        // both absent, only bg_line would be reported.
        int id = R.id.bg_line;
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView != null) {
            id = R.id.bg_line_v;
            TextView textView2 = (TextView) rootView.findViewById(id);
            if (textView2 != null) {
                id = R.id.guideline;
                // Each found view is cast to its field type, so an id bound to another widget
                // class throws ClassCastException instead of the missing-view error.
                Guideline guideline = (Guideline) rootView.findViewById(id);
                if (guideline != null) {
                    id = R.id.text_view_message;
                    TextView textView3 = (TextView) rootView.findViewById(id);
                    if (textView3 != null) {
                        id = R.id.text_view_no;
                        TextView textView4 = (TextView) rootView.findViewById(id);
                        if (textView4 != null) {
                            id = R.id.text_view_yes;
                            TextView textView5 = (TextView) rootView.findViewById(id);
                            if (textView5 != null) {
                                // The root itself is cast rather than looked up, so bind needs a
                                // ConstraintLayout root even when every child is present.
                                return new DialogCertificationHintBinding((ConstraintLayout) rootView, textView, textView2, guideline, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static DialogCertificationHintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent leaves the inflater no container to take layout params from, so the root's
        // layout_ attributes are dropped until a caller places it in one.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static DialogCertificationHintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_certification_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
