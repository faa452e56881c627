/*
 * Binds the authentication-success layout to typed fields. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up the navigation bar and the text_ok view and wraps them,
 * with the root, in an immutable holder. bind can also be called on a tree that is already
 * inflated. If a required view is not found, the call fails with a NullPointerException that names
 * the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

/**
 * 认证成功页面
 */
public final class ActivityAuthenticationSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final TextView textOk;

  private ActivityAuthenticationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TopNavigation navigation, @NonNull TextView textOk) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.renvitec.doctor.R, while navigation's id comes from the
    // imported com.telnerex.login.R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_authentication_success,
        parent, false);
    // parent is passed to inflate only so the root gets layout params. The view is added here, and
    // only when attachToParent is true, which then requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // text_ok is taken from com.renvitec.doctor.R, so both R classes must define the ids used
      // here.
      id = com.renvitec.doctor.R.id.text_ok;
      TextView textOk = rootView.findViewById(id);
      if (textOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAuthenticationSuccessBinding((LinearLayout) rootView, navigation, textOk);
    }
    // id still holds the last id tried. For example, if navigation is found but text_ok is not,
    // the message names text_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
