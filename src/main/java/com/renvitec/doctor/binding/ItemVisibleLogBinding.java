/*
 * Binds the item_visible_log layout, a RelativeLayout holding an ImageView and a TextView, to
 * typed fields. inflate inflates the layout and passes it to bind, which builds the binding only
 * if both ids resolve and otherwise throws a NullPointerException naming the missing one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemVisibleLogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivStep;

  @androidx.annotation.NonNull
  public final TextView tvWarning;

  private ItemVisibleLogBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivStep, @androidx.annotation.NonNull TextView tvWarning) {
    this.root = rootView;
    this.ivStep = ivStep;
    this.tvWarning = tvWarning;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemVisibleLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemVisibleLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.item_visible_log, parent, false);
    // When attachToParent is true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemVisibleLogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      id = R.id.iv_step;
      ImageView ivStep = (ImageView) rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have passed.
      return new ItemVisibleLogBinding((RelativeLayout) rootView, ivStep, tvWarning);
    }
    // id holds whichever of the two ids was tried last, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
