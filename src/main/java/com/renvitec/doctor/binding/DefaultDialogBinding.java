/*
 * Binds the default two-button dialog layout: under a ConstraintLayout root sit a message
 * TextView, cancel and confirm TextViews, two divider TextViews and a Guideline. inflate creates
 * the tree without attaching it, adds it to the parent only on request, and hands it to bind. bind
 * resolves the six children in a fixed order and fails on the first one that is absent. The
 * resulting instance exposes those views as final fields for the dialog code to fill and wire up.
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

public final class DefaultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bgLine;

  @NonNull
  public final TextView bgLineV;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewMessage;

  private DefaultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgLine,
      @NonNull TextView bgLineV, @NonNull Guideline guideline, @NonNull TextView textViewCancel,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.bgLineV = bgLineV;
    this.guideline = guideline;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewMessage = textViewMessage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; when attachToParent is true, parent must be
    // non-null because the view is added to it on the next lines.
    View root = inflater.inflate(R.layout.dialog_layout_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID just searched, so the exception names the first missing view and later views
    // are never looked up.
    missingId: {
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

      // The cancel and confirm IDs are read from other packages' R classes rather than the
      // imported one, so these lookups match only views whose IDs equal those constants.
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

      return new DefaultDialogBinding((ConstraintLayout) rootView, bgLine, bgLineV, guideline,
          textViewCancel, textViewConfirm, textViewMessage);
    }
    // getResourceName turns the int ID into its package:type/name form for the message, and it
    // throws Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
