/*
 * Binds the activity_hospital_notice layout, a ConstraintLayout root with a TopNavigation, a
 * RecyclerView and a SuperRefreshLayout, to final fields. inflate builds the tree from the layout
 * and passes its root to bind. bind looks up navigation, recyclerView and refreshLayout in that
 * order and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

public final class ActivityHospitalNoticeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TopNavigation navigation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SuperRefreshLayout refreshLayout;

    private ActivityHospitalNoticeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView,
            @NonNull SuperRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHospitalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHospitalNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the full com.renvitec.doctor.R path, because the bare R in
        // this file refers to the imported login R class.
        View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_hospital_notice, parent, false);
        // A true attachToParent with a null parent makes parent.addView throw
        // NullPointerException, while false leaves the root detached for the caller.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHospitalNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // R here is com.telnerex.login.R because of the import, not this module's R.
            id = R.id.navigation;
            TopNavigation navigation = rootView.findViewById(id);
            if (navigation != null) {
                // Both this id and the refreshLayout id come from com.renvitec.docwenzhou2.R. The
                // lookups succeed only when those id values match the ones in the inflated layout.
                id = com.renvitec.docwenzhou2.R.id.recyclerView;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    id = com.renvitec.docwenzhou2.R.id.refreshLayout;
                    SuperRefreshLayout refreshLayout = rootView.findViewById(id);
                    if (refreshLayout != null) {
                        // The cast requires the root of the layout to be a ConstraintLayout.
                        return new ActivityHospitalNoticeBinding((ConstraintLayout) rootView,
                navigation, recyclerView, refreshLayout);
                    }
                }
            }
            break missingId;
        }
        // id still holds the value that failed. A missing recyclerView, for example, yields a
        // message naming recyclerView, and refreshLayout is not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
