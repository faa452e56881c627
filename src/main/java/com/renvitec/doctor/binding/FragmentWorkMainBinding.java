/*
 * Binds the fragment_work_main layout to final fields for its nine children: a banner, five
 * workbench sections, a SuperRefreshLayout, a title LinearLayout and a title TextView. inflate
 * builds the layout from its resource and passes the root to bind. bind looks up each child in a
 * fixed order and returns a binding only when all are found, otherwise throwing with the first
 * missing ID. Most of the bound views are project widget classes, so the layout must declare each
 * ID with a matching class for lookups to succeed.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.views.workbench.WorkbenchFunctionsLayout;
import com.renvitec.doctor.views.workbench.WorkbenchGridsLayout;
import com.renvitec.doctor.views.workbench.WorkbenchRecommendLayout;
import com.renvitec.doctor.views.workbench.WorkbenchSpeedConsult;
import com.renvitec.doctor.views.workbench.WorkbenchTipLayout;
import com.renvitec.doctor.widget.BannerLayout;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class FragmentWorkMainBinding implements ViewBinding {
    /**
     * Exposed by getRoot; bind casts the root to ConstraintLayout, so the layout's outer element
     * must be that class.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final BannerLayout banner;

    @androidx.annotation.NonNull
    public final WorkbenchFunctionsLayout functions;

    @androidx.annotation.NonNull
    public final WorkbenchGridsLayout grids;

    @androidx.annotation.NonNull
    public final WorkbenchRecommendLayout recommend;

    @androidx.annotation.NonNull
    public final WorkbenchSpeedConsult speedConsult;

    @androidx.annotation.NonNull
    public final WorkbenchTipLayout tip;

    @androidx.annotation.NonNull
    public final SuperRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    public final LinearLayout titleFunctionLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Parameter names differ from field names; the constructor pairs them by position, in the same
     * order bind passes its arguments.
     */
    private FragmentWorkMainBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull BannerLayout layoutBanner,
            @androidx.annotation.NonNull WorkbenchFunctionsLayout layoutFunctions,
            @androidx.annotation.NonNull WorkbenchGridsLayout layoutGrids,
            @androidx.annotation.NonNull WorkbenchRecommendLayout layoutRecommend,
            @androidx.annotation.NonNull WorkbenchSpeedConsult layoutSpeedConsult,
            @androidx.annotation.NonNull WorkbenchTipLayout layoutTip,
            @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
            @androidx.annotation.NonNull LinearLayout titleFunctionLayout,
            @androidx.annotation.NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.banner = layoutBanner;
        this.functions = layoutFunctions;
        this.grids = layoutGrids;
        this.recommend = layoutRecommend;
        this.speedConsult = layoutSpeedConsult;
        this.tip = layoutTip;
        this.refreshLayout = refreshLayout;
        this.titleFunctionLayout = titleFunctionLayout;
        this.titleText = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentWorkMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentWorkMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching here would make inflate return the
        // parent, so attachment is a separate addView and bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_work_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentWorkMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before every lookup so that, on failure, it holds the ID whose view was missing.
        int id;
        {
            // findViewById casts its result to the declared type; a view carrying this ID but of
            // another class fails with a ClassCastException, not the missing-view error below.
            id = R.id.layout_banner;
            BannerLayout banner = rootView.findViewById(id);
            if (banner != null) {
                id = R.id.layout_functions;
                WorkbenchFunctionsLayout functions = rootView.findViewById(id);
                if (functions != null) {
                    id = R.id.layout_grids;
                    WorkbenchGridsLayout grids = rootView.findViewById(id);
                    if (grids != null) {
                        id = R.id.layout_recommend;
                        WorkbenchRecommendLayout recommend = rootView.findViewById(id);
                        if (recommend != null) {
                            id = R.id.layout_speed_consult;
                            WorkbenchSpeedConsult speedConsult = rootView.findViewById(id);
                            if (speedConsult != null) {
                                // This ID is camel case while its neighbours use underscores; the
                                // name must match the layout exactly, or the lookup returns null.
                                id = R.id.layoutTip;
                                WorkbenchTipLayout tip = rootView.findViewById(id);
                                if (tip != null) {
                                    id = R.id.refresh_layout;
                                    SuperRefreshLayout refreshLayout = rootView.findViewById(id);
                                    if (refreshLayout != null) {
                                        id = R.id.titleFunctionLayout;
                                        LinearLayout titleFunctionLayout = rootView.findViewById(id);
                                        if (titleFunctionLayout != null) {
                                            id = R.id.tv_title;
                                            TextView titleText = rootView.findViewById(id);
                                            if (titleText != null) {
                                                // Reached only when all nine lookups return
                                                // non-null; the root cast is the last check and
                                                // fails with a ClassCastException for a
                                                // non-ConstraintLayout root.
                                                return new FragmentWorkMainBinding((ConstraintLayout) rootView, banner, functions, grids, recommend, speedConsult, tip, refreshLayout, titleFunctionLayout, titleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the remembered int ID into its resource name; if both layout_grids and tv_title
        // were absent, only layout_grids would be named, because the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
