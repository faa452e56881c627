/*
 * Wraps an inflated layout with a FrameLayout root and three required children: a button, a
 * clearable phone edit text and a logo image. inflate passes the root to bind, which finds the
 * three views in order and either builds the binding or throws naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.button_login. The constructor receives it as buttonLogin and stores it under
   * this shorter name.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ClearableEditText editTextPhone;

  @NonNull
  public final ImageView imageViewLogo;

  private LoginBinding(@NonNull FrameLayout rootView, @NonNull Button buttonLogin,
      @NonNull ClearableEditText editTextPhone, @NonNull ImageView imageViewLogo) {
    this.rootView = rootView;
    this.button = buttonLogin;
    this.editTextPhone = editTextPhone;
    this.imageViewLogo = imageViewLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // Assigning id before each lookup leaves the failing id in place when break exits the block.
      // With the button present and the edit text absent, the error names edit_text_phone.
      id = R.id.button_login;
      Button button = rootView.findViewById(R.id.button_login);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      ClearableEditText editTextPhone = rootView.findViewById(R.id.edit_text_phone);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = rootView.findViewById(R.id.image_view_logo);
      if (imageViewLogo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups succeed.
      return new LoginBinding((FrameLayout) rootView, button, editTextPhone, imageViewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
