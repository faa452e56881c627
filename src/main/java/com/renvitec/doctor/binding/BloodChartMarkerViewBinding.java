/*
 * Wraps the blood_chart_marker_view layout, a RelativeLayout root holding one TextView, so callers
 * can reach that text view without doing their own lookup. Callers get an instance from inflate,
 * which builds the view tree and hands it to bind, or they call bind directly on a tree they
 * already have.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class BloodChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound to the view with ID tvContent.
   */
  @NonNull
  public final TextView contentText;

  private BloodChartMarkerViewBinding(@NonNull RelativeLayout root, @NonNull TextView tvContent) {
    this.root = root;
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BloodChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent,
    // while the add itself is left to the step below. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.blood_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodChartMarkerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      return new BloodChartMarkerViewBinding((RelativeLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
