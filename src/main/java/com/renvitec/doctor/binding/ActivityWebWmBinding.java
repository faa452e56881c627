/*
 * Creates the activity_web_wm layout, whose root is a LinearLayout, and gives typed access to
 * three of its views. inflate inflates the layout and hands its root to bind. bind finds
 * layout_container, refresh_layout and tool_bar in that order, throwing a NullPointerException
 * naming the first missing id. Otherwise it builds the binding with the root cast to LinearLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityWebWmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigation toolBar;

  /**
   * Only assigns; bind has already checked each argument is non-null.
   */
  private ActivityWebWmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutContainer,
      @NonNull SuperRefreshLayout refreshLayout, @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebWmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; when not attaching, the parent only supplies
   * LayoutParams for the root.
   */
  @NonNull
  public static ActivityWebWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_wm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebWmBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Cast made only after every lookup succeeds; a root of another class throws
      // ClassCastException here.
      return new ActivityWebWmBinding((LinearLayout) rootView, layoutContainer, refreshLayout,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
