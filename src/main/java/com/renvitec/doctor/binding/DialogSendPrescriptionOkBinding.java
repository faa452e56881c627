/*
 * Wraps an inflated dialog layout containing a button, an image and three text views, exposing
 * each through a final typed field. inflate creates the tree and delegates to bind, which finds
 * the five children in order. bind returns an immutable wrapper, or throws NullPointerException
 * naming the first id that has no matching view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogSendPrescriptionOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTips;

  /**
   * Private; bind is the single path that constructs the wrapper, after every lookup has
   * succeeded.
   */
  private DialogSendPrescriptionOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ImageView imageView, @NonNull TextView textViewState,
      @NonNull TextView textViewTime, @NonNull TextView textViewTips) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageView = imageView;
    this.textViewState = textViewState;
    this.textViewTime = textViewTime;
    this.textViewTips = textViewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPrescriptionOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPrescriptionOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate lets the inflater read the parent's layout params but always returns the inflated
    // root, adding it to the parent only when attachToParent is true. That case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_send_prescription_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPrescriptionOkBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById also matches the view it is called on, so a root that itself carried this id
      // would be returned here.
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewState;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTips;
      TextView textViewTips = rootView.findViewById(id);
      if (textViewTips == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, e.g. if bind is given a
      // view from a different layout.
      return new DialogSendPrescriptionOkBinding((ConstraintLayout) rootView, buttonNext, imageView,
          textViewState, textViewTime, textViewTips);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
