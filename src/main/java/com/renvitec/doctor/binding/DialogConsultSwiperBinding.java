/*
 * Wraps the dialog_consult_swiper layout, whose root FrameLayout is exposed both as the root and
 * as closeButton, so the two fields refer to one view. bind performs no id lookup at all, which
 * means any FrameLayout root is accepted.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DialogConsultSwiperBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout closeButton;

  private DialogConsultSwiperBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout btClose) {
    this.rootView = rootView;
    this.closeButton = btClose;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogConsultSwiperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogConsultSwiperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_consult_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogConsultSwiperBinding bind(@androidx.annotation.NonNull View rootView) {
    // No findViewById call here would fail first, so a null root is rejected explicitly with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // closeButton is the root itself, not a child found by id; a root of any other type throws
    // ClassCastException here.
    FrameLayout closeButton = (FrameLayout) rootView;

    return new DialogConsultSwiperBinding((FrameLayout) rootView, closeButton);
  }
}
