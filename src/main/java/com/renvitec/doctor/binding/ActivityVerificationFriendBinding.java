/*
 * Inflates the activity_verification_friend layout, or wraps a view inflated from it, and holds a
 * button, a ClearableEditText and a TopNavigation found by id. Instances come only from bind,
 * which checks each lookup and throws if any is absent, so a built binding never holds a null
 * field. The root must be a LinearLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class ActivityVerificationFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final ClearableEditText editMessage;

  @NonNull
  public final TopNavigation toolBar;

  private ActivityVerificationFriendBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSend, @NonNull ClearableEditText editMessage,
      @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.editMessage = editMessage;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_verification_friend, parent, false);
    // Adding to parent here needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run bt_send, edit_message, tool_bar; the first null breaks out with id on that view,
    // so a layout lacking both the button and the toolbar reports bt_send.
    missingId: {
      id = R.id.bt_send;
      Button btSend = (Button) rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.edit_message;
      ClearableEditText editMessage = (ClearableEditText) rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = (TopNavigation) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityVerificationFriendBinding((LinearLayout) rootView, btSend, editMessage,
          toolBar);
    }
    // Only reached after a break; the id's resource name makes the exception say which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
