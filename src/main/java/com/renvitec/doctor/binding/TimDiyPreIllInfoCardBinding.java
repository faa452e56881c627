/*
 * Exposes the pre-illness info card layout as typed fields: an icon, a description text, a
 * go-detail text, a title text, and a plain View under id view3 held as dividerView. bind checks
 * the five ids in a fixed order and constructs the object only when all are present. The first
 * absent id aborts the block and becomes the reason given in the thrown exception. Both inflate
 * overloads create the view tree first and then call bind on its root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class TimDiyPreIllInfoCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final TextView descText;

  @androidx.annotation.NonNull
  public final TextView goDetailText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so any widget class under view3 satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View dividerView;

  private TimDiyPreIllInfoCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView descText,
      @androidx.annotation.NonNull TextView goDetailText, @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull View dividerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.descText = descText;
    this.goDetailText = goDetailText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TimDiyPreIllInfoCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Detached inflation; no container supplies layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TimDiyPreIllInfoCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. The root is attached by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tim_diy_pre_ill_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TimDiyPreIllInfoCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = rootView.findViewById(R.id.tvDesc);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvGoDetail;
      TextView goDetailText = rootView.findViewById(R.id.tvGoDetail);
      if (goDetailText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The id view3 is read into dividerView. Changing that id in the layout requires changing
      // both the assignment and the lookup here.
      id = R.id.view3;
      View dividerView = rootView.findViewById(R.id.view3);
      if (dividerView == null) {
        break missingId;
      }

      return new TimDiyPreIllInfoCardBinding((ConstraintLayout) rootView, iconView, descText,
          goDetailText, titleText, dividerView);
    }
    // Reached only through a break. For example, with tvTitle missing, iconView, tvDesc and
    // tvGoDetail were already found, yet the exception names tvTitle and view3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
