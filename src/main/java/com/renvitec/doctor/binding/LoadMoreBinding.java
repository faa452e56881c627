/*
 * Binds the item_load_more layout, a ConstraintLayout holding a progress bar, a hint text and two
 * line TextViews, to final typed fields. Both inflate methods end in bind, which checks all four
 * children in a fixed order and throws before constructing anything if one is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class LoadMoreBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView line1;

    @androidx.annotation.NonNull
    public final TextView line2;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final TextView textViewHint;

    private LoadMoreBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView line1, @androidx.annotation.NonNull TextView line2, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull TextView textViewHint) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.progressBar = progressBar;
        this.textViewHint = textViewHint;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static LoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LoadMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params while
        // returning the root itself. The later addView runs only on request and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_load_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LoadMoreBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step sets id before its lookup and breaks on null. If line_1 and line_2 resolve but
        // progress_bar does not, id holds R.id.progress_bar and the message names it. Later IDs
        // are never checked in that case.
        missingId: {
            id = R.id.line_1;
            TextView line_1 = rootView.findViewById(id);
            if (line_1 == null) break missingId;
            id = R.id.line_2;
            TextView line_2 = rootView.findViewById(id);
            if (line_2 == null) break missingId;
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = R.id.text_view_hint;
            TextView textViewHint = rootView.findViewById(id);
            if (textViewHint == null) break missingId;
            // The locals line_1 and line_2 map to the fields line1 and line2. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LoadMoreBinding((ConstraintLayout) rootView, line_1, line_2, progressBar, textViewHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
