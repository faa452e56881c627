/*
 * Wraps the landscape blood chart layout so callers get typed references to its legend, empty
 * view, back image and line chart without repeated lookups. Either inflate overload leads to bind,
 * which finds each child by id in a fixed order, and the constructor only stores what bind found.
 * A missing child stops construction with a NullPointerException naming its id. getRoot returns
 * the RelativeLayout that bind cast the inflated root to.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.HhEmptyView;

public final class BloodChartLandscapeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding built from the included legend view, not the view itself, so the
     * legend's children are reached through it.
     */
    @NonNull
    public final LineChartLegendViewBinding bloodLegend;

    @NonNull
    public final HhEmptyView emptyView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LineChart lineChart;

    private BloodChartLandscapeBinding(@NonNull RelativeLayout rootView,
                                       @NonNull LineChartLegendViewBinding bloodLegend,
                                       @NonNull HhEmptyView emptyView, @NonNull ImageView back,
                                       @NonNull LineChart lineChart) {
        this.rootView = rootView;
        this.bloodLegend = bloodLegend;
        this.emptyView = emptyView;
        this.back = back;
        this.lineChart = lineChart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BloodChartLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BloodChartLandscapeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is left to the next step. When attachToParent is true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_blood_chart_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BloodChartLandscapeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            id = R.id.bloodLegendView;
            View bloodLegendView = rootView.findViewById(id);
            if (bloodLegendView == null) {
                break missingId;
            }
            // Only reached once the legend view exists, and any lookups inside the legend are left
            // to the nested binding's own bind.
            LineChartLegendViewBinding bloodLegend = LineChartLegendViewBinding.bind(bloodLegendView);

            id = R.id.emptyView;
            HhEmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.lineChart;
            LineChart lineChart = rootView.findViewById(id);
            if (lineChart == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RelativeLayout, and any other type
            // throws ClassCastException here.
            return new BloodChartLandscapeBinding((RelativeLayout) rootView, bloodLegend, emptyView,
                    back, lineChart);
        }
        // Reached only through a break, so id still holds the value set just before the failed
        // lookup. For example, if ivBack is absent the message names that id and lineChart is
        // never looked up.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
