/*
 * Gives typed access to a dialog layout made of a title, a button and four warnings, each paired
 * with a bottom text view. Both inflate overloads end in bind, which looks up all ten children in
 * a fixed order and passes them to the private constructor, so a partial binding is never
 * returned. The first missing child ends the lookup with a NullPointerException carrying that
 * child's resource name. The root is held as a ConstraintLayout and exposed through getRoot.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class CompleteWarnDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot, and it is the same view bind received, after the cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button knowButton;

    @NonNull
    public final TextView title;

    /**
     * warn1 through warn4 each come with a matching Bottom field. All ten fields are final and are
     * set once in the constructor.
     */
    @NonNull
    public final TextView warn1;

    @NonNull
    public final TextView warn1Bottom;

    @NonNull
    public final TextView warn2;

    @NonNull
    public final TextView warn2Bottom;

    @NonNull
    public final TextView warn3;

    @NonNull
    public final TextView warn3Bottom;

    @NonNull
    public final TextView warn4;

    @NonNull
    public final TextView warn4Bottom;

    private CompleteWarnDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button knowButton,
                                      @NonNull TextView title, @NonNull TextView warn1, @NonNull TextView warn1Bottom,
                                      @NonNull TextView warn2, @NonNull TextView warn2Bottom, @NonNull TextView warn3,
                                      @NonNull TextView warn3Bottom, @NonNull TextView warn4,
                                      @NonNull TextView warn4Bottom) {
        this.rootView = rootView;
        this.knowButton = knowButton;
        this.title = title;
        this.warn1 = warn1;
        this.warn1Bottom = warn1Bottom;
        this.warn2 = warn2;
        this.warn2Bottom = warn2Bottom;
        this.warn3 = warn3;
        this.warn3Bottom = warn3Bottom;
        this.warn4 = warn4;
        this.warn4Bottom = warn4Bottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompleteWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root is left detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompleteWarnDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for, so the parent only shapes layout
        // params here and addView below does the attaching. A null parent with attachToParent true
        // throws at addView.
        View root = inflater.inflate(R.layout.layout_complete_warn_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompleteWarnDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            // Lookups run in this order, so if both btn_i_know and tv_title are absent the error
            // names btn_i_know.
            id = R.id.btn_i_know;
            Button knowButton = rootView.findViewById(id);
            if (knowButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_warn_1;
            TextView warn1 = rootView.findViewById(id);
            if (warn1 == null) {
                break missingId;
            }

            id = R.id.tv_warn_1_bottom;
            TextView warn1Bottom = rootView.findViewById(id);
            if (warn1Bottom == null) {
                break missingId;
            }

            id = R.id.tv_warn_2;
            TextView warn2 = rootView.findViewById(id);
            if (warn2 == null) {
                break missingId;
            }

            id = R.id.tv_warn_2_bottom;
            TextView warn2Bottom = rootView.findViewById(id);
            if (warn2Bottom == null) {
                break missingId;
            }

            id = R.id.tv_warn_3;
            TextView warn3 = rootView.findViewById(id);
            if (warn3 == null) {
                break missingId;
            }

            id = R.id.tv_warn_3_bottom;
            TextView warn3Bottom = rootView.findViewById(id);
            if (warn3Bottom == null) {
                break missingId;
            }

            id = R.id.tv_warn_4;
            TextView warn4 = rootView.findViewById(id);
            if (warn4 == null) {
                break missingId;
            }

            // This is the last check, and passing it means every one of the ten lookups found a
            // view.
            id = R.id.tv_warn_4_bottom;
            TextView warn4Bottom = rootView.findViewById(id);
            if (warn4Bottom == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; otherwise a
            // ClassCastException is thrown instead of the missing-view error.
            return new CompleteWarnDialogBinding((ConstraintLayout) rootView, knowButton, title,
                    warn1, warn1Bottom, warn2, warn2Bottom, warn3, warn3Bottom, warn4, warn4Bottom);
        }
        // Only reached through break missingId, and every break follows its own id assignment. So
        // id always holds the id that was just looked up, and getResourceName turns it into the
        // readable resource name in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
