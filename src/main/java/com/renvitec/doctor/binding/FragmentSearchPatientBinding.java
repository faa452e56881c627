/*
 * Holds typed references to the views of the fragment_search_patient layout so callers need no
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each of the eight required children by ID, and it calls the private constructor only when
 * it has found all of them. A missing child ends binding with a NullPointerException that names
 * the view, so a built instance never holds a null field. The fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvitec.doctor.R;

/**
 * View binding for R.layout.fragment_search_patient.
 */
public final class FragmentSearchPatientBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Top-level view of the layout; bind casts the passed view to ConstraintLayout, so the
     * layout's root must be of that type.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;

    @androidx.annotation.NonNull
    public final com.google.android.flexbox.FlexboxLayout flexBoxLayout;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references, so one call shows or hides them together.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group historyGroup;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView2;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivDeleteHistory;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final com.renvitec.doctor.widget.refresh.SuperRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvHistoryTitle;

    /**
     * Private, so instances come only from bind after every argument has been checked for null; it
     * only stores the references and copies no views.
     */
    private FragmentSearchPatientBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
                                         @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout emptyLayout,
                                         @androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout flexBoxLayout,
                                         @androidx.annotation.NonNull androidx.constraintlayout.widget.Group historyGroup,
                                         @androidx.annotation.NonNull android.widget.ImageView imageView2,
                                         @androidx.annotation.NonNull android.widget.ImageView ivDeleteHistory,
                                         @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                         @androidx.annotation.NonNull com.renvitec.doctor.widget.refresh.SuperRefreshLayout refreshLayout,
                                         @androidx.annotation.NonNull android.widget.TextView tvHistoryTitle) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.flexBoxLayout = flexBoxLayout;
        this.historyGroup = historyGroup;
        this.imageView2 = imageView2;
        this.ivDeleteHistory = ivDeleteHistory;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvHistoryTitle = tvHistoryTitle;
    }

    /**
     * Narrows the View return type declared by the ViewBinding interface, so callers can use
     * ConstraintLayout methods on the result without a cast.
     */
    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root is created detached and with no
     * parent to derive LayoutParams from.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                       @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {

        // attachToRoot is false so that the inflater returns the layout's own root rather than the
        // parent. A non-null parent still supplies fitting LayoutParams, and any attaching happens
        // in the next step.
        View root = inflater.inflate(R.layout.fragment_search_patient, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view whose subtree holds all eight IDs with matching types can be bound, since
     * findViewById searches the view itself and all its descendants.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchPatientBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // Label for the block that holds every lookup. A break jumps past the return to the error
        // path with id still set to the ID that failed; for example, if flexBoxLayout is absent,
        // id equals R.id.flexBoxLayout when the exception is built.
        missingId:
        {
            id = R.id.emptyLayout;
            androidx.constraintlayout.widget.ConstraintLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.flexBoxLayout;
            com.google.android.flexbox.FlexboxLayout flexBoxLayout = rootView.findViewById(id);
            if (flexBoxLayout == null) {
                break missingId;
            }

            id = R.id.history_group;
            androidx.constraintlayout.widget.Group historyGroup = rootView.findViewById(id);
            if (historyGroup == null) {
                break missingId;
            }

            id = R.id.imageView2;
            android.widget.ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_delete_history;
            android.widget.ImageView ivDeleteHistory = rootView.findViewById(id);
            if (ivDeleteHistory == null) {
                break missingId;
            }

            // This ID and the next come from a different R class than the rest; findViewById
            // compares only the integer value, so the lookup succeeds only if that value matches
            // the ID used in this layout.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
            com.renvitec.doctor.widget.refresh.SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            android.widget.TextView tvHistoryTitle = rootView.findViewById(id);
            if (tvHistoryTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentSearchPatientBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, emptyLayout,
                    flexBoxLayout, historyGroup, imageView2, ivDeleteHistory, recyclerView,
                    refreshLayout, tvHistoryTitle);
        }
        // getResourceName turns the integer ID into its full package:type/entry name, so the
        // message identifies the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
