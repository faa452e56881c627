/*
 * Binds the layout_evaluation_summary_message layout, a LinearLayout holding a FlexboxLayout and
 * two TextViews, to typed fields. inflate creates the views and defers to bind. bind looks up
 * layoutLabels, textViewContent and textViewTitle in that order, and builds the binding only when
 * all three are present. Otherwise it throws a NullPointerException carrying the missing view's
 * resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.layout_evaluation_summary_message.
 */
public final class LayoutEvaluationSummaryMessageBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private root, exposed through getRoot typed as LinearLayout; bind fills it only after every
     * child lookup succeeds.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout layoutLabels;

    @androidx.annotation.NonNull
    public final android.widget.TextView textViewContent;

    @androidx.annotation.NonNull
    public final android.widget.TextView textViewTitle;

    /**
     * Private, so a binding is made only by bind, after every reference has been found non-null.
     */
    private LayoutEvaluationSummaryMessageBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
                                                  @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout layoutLabels,
                                                  @androidx.annotation.NonNull android.widget.TextView textViewContent,
                                                  @androidx.annotation.NonNull android.widget.TextView textViewTitle) {
        this.rootView = rootView;
        this.layoutLabels = layoutLabels;
        this.textViewContent = textViewContent;
        this.textViewTitle = textViewTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutEvaluationSummaryMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutEvaluationSummaryMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                                @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is false so the call returns the inflated root rather than the parent; the
        // parent, if any, still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.layout_evaluation_summary_message, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutEvaluationSummaryMessageBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // Control leaves this block either by the return at its end or by a break, which carries
        // the last assigned id to the error path.
        missingId:
        {
            id = R.id.layoutLabels;
            com.google.android.flexbox.FlexboxLayout layoutLabels = rootView.findViewById(id);
            if (layoutLabels == null) {
                break missingId;
            }

            id = R.id.textViewContent;
            android.widget.TextView textViewContent = rootView.findViewById(id);
            if (textViewContent == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            android.widget.TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even though
            // all the child lookups passed.
            return new LayoutEvaluationSummaryMessageBinding((android.widget.LinearLayout) rootView, layoutLabels,
                    textViewContent, textViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
