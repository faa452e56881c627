/*
 * Creates the dialog_layout_privacy_agreement_double_check layout, rooted in a ConstraintLayout,
 * and gives typed access to six of its views. inflate inflates the layout and delegates to bind.
 * bind finds each view by id and passes them, with the root cast, to the private constructor. It
 * stops at the first missing view with a NullPointerException naming it. The layout's name differs
 * from the class name, and three fields use names that differ from their ids.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogPrivacyAgreementDoubleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the view with id bg_line must be a TextView or subclass; otherwise the
   * assignment in bind throws ClassCastException. The same holds for bgLineV.
   */
  @NonNull
  public final TextView bgLine;

  @NonNull
  public final TextView bgLineV;

  @NonNull
  public final Guideline guideline;

  /**
   * Found under R.id.text_view_message and passed as textViewMessage; noText and yesText follow
   * the same pattern with text_view_no and text_view_yes.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView yesText;

  /**
   * After guideline come three TextView parameters in a row, so a swap in bind would compile;
   * their order must match the call in bind.
   */
  private DialogPrivacyAgreementDoubleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgLine, @NonNull TextView bgLineV, @NonNull Guideline guideline,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNo, @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.bgLineV = bgLineV;
    this.guideline = guideline;
    this.messageText = textViewMessage;
    this.noText = textViewNo;
    this.yesText = textViewYes;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementDoubleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the parent only supplies
   * LayoutParams for the inflated root.
   */
  @NonNull
  public static DialogPrivacyAgreementDoubleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_privacy_agreement_double_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementDoubleCheckBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_line;
      TextView bgLine = rootView.findViewById(id);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.bg_line_v;
      TextView bgLineV = rootView.findViewById(id);
      if (bgLineV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_view_no;
      TextView noText = rootView.findViewById(id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.text_view_yes;
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The cast happens only once all six lookups have succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogPrivacyAgreementDoubleCheckBinding((ConstraintLayout) rootView, bgLine,
          bgLineV, guideline, messageText, noText, yesText);
    }
    // Turns the failing id into its resource name for the message; an id these Resources do not
    // know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
