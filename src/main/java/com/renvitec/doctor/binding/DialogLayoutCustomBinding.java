/*
 * Wraps the custom dialog layout: a ConstraintLayout root holding a message text, yes and no
 * texts, two line views and a guideline, each exposed as a field. inflate builds the view tree and
 * hands it to bind. bind checks the six ids one after another in nesting order and constructs the
 * binding only when all six are present. A missing view ends the chain at its branch, and the id
 * recorded there becomes the NullPointerException message.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogLayoutCustomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView bgLine;
    @NonNull
    public final TextView bgLineV;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView textViewMessage;
    @NonNull
    public final TextView textViewNo;
    @NonNull
    public final TextView textViewYes;

    private DialogLayoutCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgLine, @NonNull TextView bgLineV, @NonNull Guideline guideline, @NonNull TextView textViewMessage, @NonNull TextView textViewNo, @NonNull TextView textViewYes) {
        this.rootView = rootView;
        this.bgLine = bgLine;
        this.bgLineV = bgLineV;
        this.guideline = guideline;
        this.textViewMessage = textViewMessage;
        this.textViewNo = textViewNo;
        this.textViewYes = textViewYes;
    }

    @NonNull
    public static DialogLayoutCustomBinding bind(@NonNull View rootView) {
        // Set by exactly one else branch. For example, if bg_line and bg_line_v are found but
        // guideline is not, id becomes R.id.guideline and the later views are never looked up.
        int id;
        TextView bgLine = rootView.findViewById(R.id.bg_line);
        if (bgLine != null) {
            TextView bgLineV = rootView.findViewById(R.id.bg_line_v);
            if (bgLineV != null) {
                Guideline guideline = rootView.findViewById(R.id.guideline);
                if (guideline != null) {
                    TextView textViewMessage = rootView.findViewById(R.id.text_view_message);
                    if (textViewMessage != null) {
                        TextView textViewNo = rootView.findViewById(R.id.text_view_no);
                        if (textViewNo != null) {
                            TextView textViewYes = rootView.findViewById(R.id.text_view_yes);
                            if (textViewYes != null) {
                                // Reached only when all six lookups are non-null. The cast
                                // requires the root to be a ConstraintLayout.
                                return new DialogLayoutCustomBinding((ConstraintLayout) rootView, bgLine, bgLineV, guideline, textViewMessage, textViewNo, textViewYes);
                            } else {
                                id = R.id.text_view_yes;
                            }
                        } else {
                            id = R.id.text_view_no;
                        }
                    } else {
                        id = R.id.text_view_message;
                    }
                } else {
                    id = R.id.guideline;
                }
            } else {
                id = R.id.bg_line_v;
            }
        } else {
            id = R.id.bg_line;
        }
        // Turning the id into its resource name gives a readable message. If the id were absent
        // from the resources, getResourceName would throw its own not-found exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets bind run on the new root in every case. addView below
        // attaches it only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_layout_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
