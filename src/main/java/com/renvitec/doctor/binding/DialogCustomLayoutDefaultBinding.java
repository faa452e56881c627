/*
 * Binds the dialog_custom_layout_default layout: a ConstraintLayout root holding five TextViews
 * exposed as public final fields. inflate always builds the view tree unattached and hands its
 * root to bind. bind looks each child up by ID and either returns a binding holding all five or
 * throws, naming the first ID not found. The lookups use IDs from three R classes: this module's,
 * com.telnerex.login's and com.renvitec.docwenzhou2's.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogCustomLayoutDefaultBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView bgLine;

  @androidx.annotation.NonNull
  public final TextView textViewCancel;

  @androidx.annotation.NonNull
  public final TextView textViewConfirm;

  @androidx.annotation.NonNull
  public final TextView textViewMessage;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  private DialogCustomLayoutDefaultBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView bgLine, @androidx.annotation.NonNull TextView textViewCancel,
      @androidx.annotation.NonNull TextView textViewConfirm,
      @androidx.annotation.NonNull TextView textViewMessage,
      @androidx.annotation.NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogCustomLayoutDefaultBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogCustomLayoutDefaultBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own root view; addView then
    // attaches it, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_custom_layout_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogCustomLayoutDefaultBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed; for
    // example, if bg_line is found but textViewCancel is not, the exception names
    // com.telnerex.login.R.id.textViewCancel's resource.
    missingId: {
      id = R.id.bg_line;
      TextView bgLine = rootView.findViewById(R.id.bg_line);
      if (bgLine == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogCustomLayoutDefaultBinding((ConstraintLayout) rootView, bgLine,
          textViewCancel, textViewConfirm, textViewMessage, textViewTitle);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
