/*
 * Holds the views of a two-sided line chart legend: for each of the left and right sides, a
 * container, an icon view and a label. bind looks up the six children in this order: icons, then
 * containers, then labels, with left before right. It constructs the binding only when all six are
 * present; otherwise it throws a NullPointerException naming the id that failed. inflate always
 * routes through bind, so the same check covers both entry points.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LineChartLegendViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * The icons are kept as plain View, so the layout may use any view class for them.
   */
  @androidx.annotation.NonNull
  public final View iconLegendLeft;

  @androidx.annotation.NonNull
  public final View iconLegendRight;

  @androidx.annotation.NonNull
  public final LinearLayout llLegendLeft;

  @androidx.annotation.NonNull
  public final LinearLayout llLegendRight;

  @androidx.annotation.NonNull
  public final TextView tvLegendLeft;

  @androidx.annotation.NonNull
  public final TextView tvLegendRight;

  /**
   * Left and right arguments share types, so swapping them in the call from bind would compile yet
   * bind each side to the other side's views.
   */
  private LineChartLegendViewBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull View iconLegendLeft, @androidx.annotation.NonNull View iconLegendRight,
      @androidx.annotation.NonNull LinearLayout llLegendLeft, @androidx.annotation.NonNull LinearLayout llLegendRight,
      @androidx.annotation.NonNull TextView tvLegendLeft, @androidx.annotation.NonNull TextView tvLegendRight) {
    this.rootView = rootView;
    this.iconLegendLeft = iconLegendLeft;
    this.iconLegendRight = iconLegendRight;
    this.llLegendLeft = llLegendLeft;
    this.llLegendRight = llLegendRight;
    this.tvLegendLeft = tvLegendLeft;
    this.tvLegendRight = tvLegendRight;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LineChartLegendViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LineChartLegendViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_chart_legend_view, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LineChartLegendViewBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each break leaves this labeled block early, and id then holds the failed lookup. For
    // example, if both icons and the left container were found but the right container was not, id
    // holds llLegendRight.
    missingId: {
      id = R.id.iconLegendLeft;
      View iconLegendLeft = rootView.findViewById(R.id.iconLegendLeft);
      if (iconLegendLeft == null) {
        break missingId;
      }

      id = R.id.iconLegendRight;
      View iconLegendRight = rootView.findViewById(R.id.iconLegendRight);
      if (iconLegendRight == null) {
        break missingId;
      }

      id = R.id.llLegendLeft;
      LinearLayout llLegendLeft = rootView.findViewById(R.id.llLegendLeft);
      if (llLegendLeft == null) {
        break missingId;
      }

      id = R.id.llLegendRight;
      LinearLayout llLegendRight = rootView.findViewById(R.id.llLegendRight);
      if (llLegendRight == null) {
        break missingId;
      }

      id = R.id.tvLegendLeft;
      TextView tvLegendLeft = rootView.findViewById(R.id.tvLegendLeft);
      if (tvLegendLeft == null) {
        break missingId;
      }

      id = R.id.tvLegendRight;
      TextView tvLegendRight = rootView.findViewById(R.id.tvLegendRight);
      if (tvLegendRight == null) {
        break missingId;
      }

      // This is reached only with all six views non-null; the root must be a RelativeLayout.
      return new LineChartLegendViewBinding((RelativeLayout) rootView, iconLegendLeft, iconLegendRight,
          llLegendLeft, llLegendRight, tvLegendLeft, tvLegendRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
