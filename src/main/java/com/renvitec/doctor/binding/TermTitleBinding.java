/*
 * Binds the fragment_assistant_complete_component_term_title layout, which is a ConstraintLayout
 * root with four title TextViews and one plain View. inflate creates the view detached, adds it to
 * the parent on request, and calls bind. bind looks the five children up in order and returns a
 * binding only if all are found. Otherwise it throws NullPointerException naming the first id that
 * was missing.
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

public final class TermTitleBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final TextView termTitle0;
    @NonNull public final TextView termTitle1;
    @NonNull public final TextView termTitle2;
    @NonNull public final TextView termTitle3;
    /**
     * This field is bound as a plain View, so callers get only View operations such as visibility
     * and layout params on it.
     */
    @NonNull public final View packTermSpace;
    /**
     * The constructor is private, so a binding is built only by bind after each argument has been
     * null-checked.
     */
    private TermTitleBinding(@NonNull ConstraintLayout root, @NonNull TextView termTitle0,
            @NonNull TextView termTitle1, @NonNull TextView termTitle2, @NonNull TextView termTitle3,
            @NonNull View packTermSpace) {
        this.root = root;
        this.termTitle0 = termTitle0;
        this.termTitle1 = termTitle1;
        this.termTitle2 = termTitle2;
        this.termTitle3 = termTitle3;
        this.packTermSpace = packTermSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TermTitleBinding bind(@NonNull View root) {
        // id tracks the lookup in progress, so the message after the block names the view that
        // failed. For example, if tv_term_title2 is missing, id equals R.id.tv_term_title2 there,
        // and titles 3 and the space view are never searched.
        int id;
        missingId:
        {
            id = R.id.tv_term_title0;
            TextView termTitle0 = root.findViewById(R.id.tv_term_title0);
            if (termTitle0 != null) {
                id = R.id.tv_term_title1;
                TextView termTitle1 = root.findViewById(R.id.tv_term_title1);
                if (termTitle1 != null) {
                    id = R.id.tv_term_title2;
                    TextView termTitle2 = root.findViewById(R.id.tv_term_title2);
                    if (termTitle2 != null) {
                        id = R.id.tv_term_title3;
                        TextView termTitle3 = root.findViewById(R.id.tv_term_title3);
                        if (termTitle3 != null) {
                            id = R.id.view_pack_term_space;
                            View packTermSpace = root.findViewById(R.id.view_pack_term_space);
                            if (packTermSpace != null) {
                                // The cast to ConstraintLayout is done last, so a root of another
                                // type throws ClassCastException rather than the missing-id error.
                                return new TermTitleBinding((ConstraintLayout) root, termTitle0, termTitle1, termTitle2, termTitle3, packTermSpace);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName gives the
        // package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TermTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated root itself, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_assistant_complete_component_term_title, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call fails on null.
            parent.addView(root);
        }
        return bind(root);
    }
}
