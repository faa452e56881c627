/*
 * Wraps item_activity_horizontal, whose only bound view is its LinearLayout root. bind therefore
 * does no ID lookups and cannot fail on a missing child, only on a null root or a root of another
 * type.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;

public final class ItemActivityHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemActivityHorizontalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params. Attachment needs attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_activity_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHorizontalBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root would otherwise reach the constructor. The explicit check
    // makes it throw a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemActivityHorizontalBinding((LinearLayout) rootView);
  }
}
