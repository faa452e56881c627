/*
 * Wraps item_activity_vertical, whose only bound view is its LinearLayout root. bind performs no
 * child lookups, so it fails only on a null root or on a root that is not a LinearLayout.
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

public final class ItemActivityVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemActivityVerticalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed just for layout params. The root joins the parent only through the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityVerticalBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass silently into the constructor, because nothing
    // here calls a method on it. This throws a NullPointerException with message "rootView"
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the layout root is a LinearLayout.
    return new ItemActivityVerticalBinding((LinearLayout) rootView);
  }
}
