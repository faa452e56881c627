/*
 * Binds the activity_verification layout, rooted in a FrameLayout, and exposes its password input,
 * failure and timer containers, top navigation, and message, retry, timer and voice text views.
 * inflate creates the tree and hands it to bind. bind looks up each required child by id and then
 * either calls the private constructor or throws a NullPointerException naming the first missing
 * id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.PassInputView;

import androidx.viewbinding.ViewBinding;

public final class VerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Bound from the id edit_psw and typed as PassInputView.
   */
  @NonNull
  public final PassInputView passwordInput;

  @NonNull
  public final LinearLayout failedLayout;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView voiceText;

  private VerificationBinding(@NonNull FrameLayout rootFrame, @NonNull PassInputView editPsw,
      @NonNull LinearLayout layoutFailed, @NonNull LinearLayout layoutTimer, @NonNull TopNavigation navigation,
      @NonNull TextView textMessage, @NonNull TextView textRetry, @NonNull TextView textTimer,
      @NonNull TextView textVoice) {
    this.rootFrame = rootFrame;
    this.passwordInput = editPsw;
    this.failedLayout = layoutFailed;
    this.timerLayout = layoutTimer;
    this.navigation = navigation;
    this.messageText = textMessage;
    this.retryText = textRetry;
    this.timerText = textTimer;
    this.voiceText = textVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is attached below with addView rather than by the inflater. If attachToParent is
    // true with a null parent, addView throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Setting id before the lookup keeps the error message pointing at the view that was
      // actually missing.
      id = R.id.edit_psw;
      PassInputView editPsw = rootView.findViewById(R.id.edit_psw);
      if (editPsw == null) {
        break missingId;
      }

      id = R.id.layout_failed;
      LinearLayout layoutFailed = rootView.findViewById(R.id.layout_failed);
      if (layoutFailed == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      LinearLayout layoutTimer = rootView.findViewById(R.id.layout_timer);
      if (layoutTimer == null) {
        break missingId;
      }

      // The navigation id comes from com.telnerex.login.R, so this layout depends on that resource
      // class defining it.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(R.id.text_message);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_retry;
      TextView textRetry = rootView.findViewById(R.id.text_retry);
      if (textRetry == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = rootView.findViewById(R.id.text_timer);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_voice;
      TextView textVoice = rootView.findViewById(R.id.text_voice);
      if (textVoice == null) {
        break missingId;
      }

      // All eight children have been found by this point. The cast throws a ClassCastException if
      // the layout root is not a FrameLayout.
      return new VerificationBinding((FrameLayout) rootView, editPsw, layoutFailed, layoutTimer,
          navigation, textMessage, textRetry, textTimer, textVoice);
    }
    // For example, if text_retry is absent, the message is "Missing required view with ID: "
    // followed by package:id/text_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
