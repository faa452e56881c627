/*
 * Binds activity_team_service_list, a LinearLayout root with three required children: an
 * ArrowUpOrDownTextViewContainer, a RecyclerView and a SuperRefreshLayout. Both inflate overloads
 * end in bind, which finds them in that order and returns a binding only when all three are
 * present, throwing otherwise.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.ui.widget.ArrowUpOrDownTextViewContainer;

public final class TeamServiceListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * Typed ArrowUpOrDownTextViewContainer, so the view with id choose_team must be that class or
     * a subclass.
     */
    @androidx.annotation.NonNull
    public final ArrowUpOrDownTextViewContainer chooseTeam;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final SuperRefreshLayout refreshLayout;

    private TeamServiceListBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ArrowUpOrDownTextViewContainer chooseTeam,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull SuperRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.chooseTeam = chooseTeam;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TeamServiceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TeamServiceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root is what comes back; the addView below
        // attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_team_service_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TeamServiceListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Keeps the last id tried so the code after the block can name it.
        int id;
        missingId: {
            // First lookup; a missing choose_team stops bind before the other two ids are tried.
            id = R.id.choose_team;
            ArrowUpOrDownTextViewContainer chooseTeam = rootView.findViewById(id);
            if (chooseTeam == null) {
                break missingId;
            }

            // Both this id and refreshLayout come from the com.renvitec.docwenzhou2 R class,
            // unlike choose_team.
            id = com.renvitec.docwenzhou2.R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
            // The view must be the SuperRefreshLayout from com.renvitec.doctor.widget.refresh, a
            // different class from the ui_library one used in GroupListBinding.
            SuperRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's top view is a
            // LinearLayout.
            return new TeamServiceListBinding((LinearLayout) rootView, chooseTeam, recyclerView,
                    refreshLayout);
        }
        // Example: with no view carrying docwenzhou2's recyclerView id, id still holds that value
        // here, so the message names it and the refreshLayout lookup is skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
