/*
 * Binds the activity_qr_code layout: a ConstraintLayout root with an ImageView, a TopNavigation
 * and a tips TextView. inflate builds the tree and hands it to bind. bind checks the three IDs one
 * by one and builds the binding only if all are present; otherwise it throws with the first
 * missing ID's resource name.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;
import com.renvitec.base.widget.TopNavigation;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final TextView textViewTips;

  private ActivityQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TopNavigation navigation, @NonNull TextView textViewTips) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navigation = navigation;
    this.textViewTips = textViewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here. The separate addView call
    // attaches it and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order imageView, navigation, textViewTips. id keeps the value of the
    // failing one when the block is left early.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navigation;
      TopNavigation navigation = (TopNavigation) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.textViewTips;
      TextView textViewTips = (TextView) rootView.findViewById(id);
      if (textViewTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root element in activity_qr_code would
      // throw ClassCastException here.
      return new ActivityQrCodeBinding((ConstraintLayout) rootView, imageView, navigation,
          textViewTips);
    }
    // For a missing textViewTips, the message becomes "Missing required view with ID:
    // <package>:id/textViewTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
