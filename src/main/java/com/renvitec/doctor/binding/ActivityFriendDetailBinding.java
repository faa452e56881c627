/*
 * Binds the activity_friend_detail layout, whose root is a LinearLayout, to typed fields for a
 * SuperRefreshLayout and a Toolbar. inflate creates the tree from the layout and forwards its root
 * to bind. bind finds both children by id and throws if either is absent, so a returned binding
 * never holds a null view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityFriendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind supplies the view found under the id tool_bar as toolBar, which is stored in the toolbar
   * field.
   */
  private ActivityFriendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SuperRefreshLayout refreshLayout, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so the view
    // passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // refresh_layout is checked before tool_bar, so when both are missing the exception names
    // refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even though
      // both children were found.
      return new ActivityFriendDetailBinding((LinearLayout) rootView, refreshLayout, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
