/*
 * Wraps the item_ad_image layout, whose top view is a RoundImageView, so callers get that view
 * typed without lookups. Both inflate overloads end in bind, which only checks for null and casts;
 * the binding holds no children.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

import java.util.Objects;

public final class AdImageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RoundImageView rootView;

  private AdImageBinding(@androidx.annotation.NonNull RoundImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AdImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AdImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, and bind needs that root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ad_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AdImageBinding bind(@androidx.annotation.NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the root is not a RoundImageView.
    return new AdImageBinding((RoundImageView) rootView);
  }
}
