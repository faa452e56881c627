/*
 * Wraps the inflated VIP patient screen layout, whose root is a RelativeLayout, and exposes five
 * of its child views as final fields. Callers either use an inflate overload, which always ends in
 * bind, or pass an already inflated view straight to bind. bind looks up each child by id in a
 * fixed order and builds the binding only after every lookup succeeds. The first lookup that
 * returns null stops the chain and is reported as a NullPointerException naming that resource.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityVipPatientBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TopNavigation navigation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SuperRefreshLayout refreshLayout;

    private ActivityVipPatientBinding(@NonNull RelativeLayout rootView, @NonNull Button button, @NonNull LinearLayout emptyView, @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.button = button;
        this.emptyView = emptyView;
        this.navigation = navigation;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ActivityVipPatientBinding bind(@NonNull View rootView) {
        // Holds the id of the first view found missing. It is set in whichever else branch fails
        // and is used only to build the error message after the chain.
        int id;
        Button button = rootView.findViewById(R.id.button);
        if (button != null) {
            LinearLayout emptyView = rootView.findViewById(R.id.empty_view);
            if (emptyView != null) {
                // The navigation id comes from the com.telnerex.login R class, so that module's
                // layout resources must supply this id.
                TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
                if (navigation != null) {
                    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        // The refreshLayout id comes from com.renvitec.docwenzhou2.R, not the
                        // doctor module's R class.
                        SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
                        if (refreshLayout != null) {
                            // The cast assumes the root is a RelativeLayout. A root of another
                            // type gets here and fails with a ClassCastException, not with the
                            // missing-view error.
                            return new ActivityVipPatientBinding((RelativeLayout) rootView, button, emptyView, navigation, recyclerView, refreshLayout);
                        } else {
                            id = com.renvitec.docwenzhou2.R.id.refreshLayout;
                        }
                    } else {
                        id = R.id.recycler_view;
                    }
                } else {
                    id = com.telnerex.login.R.id.navigation;
                }
            } else {
                id = R.id.empty_view;
            }
        } else {
            id = R.id.button;
        }
        // getResourceName turns the numeric id into its full resource name so the message says
        // which view is missing. For example, a missing recycler view reports the doctor module's
        // recycler_view entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVipPatientBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no container supplies layout parameters for the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipPatientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so the parent only supplies
        // layout parameters and the next lines add the view. If attachToParent is true and parent
        // is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_vip_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
