/*
 * Wraps the add-friends activity layout, keeping typed references to its LinearLayout root, five
 * container views and a TopNavigation bar. Both inflate overloads inflate the layout and pass the
 * root to bind, which can also be called directly on an existing view. bind looks up every child
 * before constructing the object, so a returned instance never holds a null view; the first
 * missing one raises an exception instead.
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

public final class AddFriendsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutConnect;

  @NonNull
  public final FrameLayout layoutDoctor;

  @NonNull
  public final FrameLayout layoutFriend;

  @NonNull
  public final LinearLayout layoutQrcode;

  @NonNull
  public final FrameLayout layoutScan;

  @NonNull
  public final TopNavigation toolBar;

  private AddFriendsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutConnect, @NonNull FrameLayout layoutDoctor,
      @NonNull FrameLayout layoutFriend, @NonNull LinearLayout layoutQrcode,
      @NonNull FrameLayout layoutScan, @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.layoutConnect = layoutConnect;
    this.layoutDoctor = layoutDoctor;
    this.layoutFriend = layoutFriend;
    this.layoutQrcode = layoutQrcode;
    this.layoutScan = layoutScan;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendsActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first missing ID: if
    // layout_connect and layout_doctor resolve but layout_friend does not, the message names
    // layout_friend and the later lookups never run.
    missingId: {
      id = R.id.layout_connect;
      FrameLayout layoutConnect = rootView.findViewById(id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_doctor;
      FrameLayout layoutDoctor = rootView.findViewById(id);
      if (layoutDoctor == null) {
        break missingId;
      }

      id = R.id.layout_friend;
      FrameLayout layoutFriend = rootView.findViewById(id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.layout_qrcode;
      LinearLayout layoutQrcode = rootView.findViewById(id);
      if (layoutQrcode == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      FrameLayout layoutScan = rootView.findViewById(id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new AddFriendsActivityBinding((LinearLayout) rootView, layoutConnect, layoutDoctor,
          layoutFriend, layoutQrcode, layoutScan, toolBar);
    }
    // getResourceName maps the numeric ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
