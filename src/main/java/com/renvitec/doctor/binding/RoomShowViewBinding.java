/*
 * Binding for a layout that is a single RelativeLayout, exposed both as the root and as mainView.
 * bind skips any id lookup: it rejects a null root and casts it, so both fields reference the same
 * view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RoomShowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainView;

  /**
   * The constructor stores its second argument as mainView, and bind passes the root for both
   * parameters.
   */
  private RoomShowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llMainview) {
    this.rootView = rootView;
    this.mainView = llMainview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomShowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_show_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomShowViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    RelativeLayout llMainview = (RelativeLayout) rootView;

    return new RoomShowViewBinding((RelativeLayout) rootView, llMainview);
  }
}
