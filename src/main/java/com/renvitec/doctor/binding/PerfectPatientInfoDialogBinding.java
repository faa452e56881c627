/*
 * Binds the seven required children of an inflated ConstraintLayout. They are bgLine and bgLineV
 * (both TextViews), a Guideline, and the cancel, confirm, message and title text views. inflate
 * hands the new root to bind, which finds each child in a fixed order and throws a
 * NullPointerException naming the first absent one. The ids are drawn from three resource classes.
 * Lookups compare only the integer value, so each constant has to equal the id the layout assigns.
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

public final class PerfectPatientInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgLine and bgLineV are typed as TextView. A view of another type under those ids makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final TextView bgLine;

  @NonNull
  public final TextView bgLineV;

  /**
   * Guideline is a View subclass, so findViewById returns it like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private PerfectPatientInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgLine, @NonNull TextView bgLineV, @NonNull Guideline guideline,
      @NonNull TextView textViewCancel, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.bgLineV = bgLineV;
    this.guideline = guideline;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfectPatientInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfectPatientInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation. The optional attach happens below with addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_layout_perfect_patient_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfectPatientInfoDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // id holds the current target before each lookup, so after a break it names the view that
      // was missing. If only textViewMessage is absent, the message names that resource.
      id = R.id.bg_line;
      TextView bgLine = rootView.findViewById(R.id.bg_line);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.bg_line_v;
      TextView bgLineV = rootView.findViewById(R.id.bg_line_v);
      if (bgLineV == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      // The cancel and confirm ids come from two resource classes other than the bare R used
      // elsewhere in this method.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(com.telnerex.login.R.id.textViewCancel);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewConfirm);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(R.id.textViewMessage);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to ConstraintLayout here.
      return new PerfectPatientInfoDialogBinding((ConstraintLayout) rootView, bgLine, bgLineV,
          guideline, textViewCancel, textViewConfirm, textViewMessage, textViewTitle);
    }
    // getResourceName maps the integer back to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
