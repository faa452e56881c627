/*
 * Binds the dialog_cancellation layout, a ConstraintLayout root with two divider views and three
 * text views, into one object of typed fields. inflate creates the view tree and delegates to
 * bind, which resolves the five children in a fixed order and fails on the first one that is
 * absent. The root is cast to ConstraintLayout, so binding a root of another type fails with
 * ClassCastException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View splitHorizontalView;

  @NonNull
  public final View splitVerticalView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewMessage;

  private DialogCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View splitHorizontalView, @NonNull View splitVerticalView,
      @NonNull TextView textViewCancel, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewMessage) {
    this.root = rootView;
    this.splitHorizontalView = splitHorizontalView;
    this.splitVerticalView = splitVerticalView;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately means the returned
    // binding always wraps the inflated layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splitHorizontalView;
      View splitHorizontalView = rootView.findViewById(id);
      if (splitHorizontalView == null) {
        break missingId;
      }

      id = R.id.splitVerticalView;
      View splitVerticalView = rootView.findViewById(id);
      if (splitVerticalView == null) {
        break missingId;
      }

      // The cancel and confirm ids are read from R classes of other packages rather than this
      // module's R. These two lookups succeed only if the inflated layout uses those exact
      // resource ids.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(id);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new DialogCancellationBinding((ConstraintLayout) rootView, splitHorizontalView,
          splitVerticalView, textViewCancel, textViewConfirm, textViewMessage);
    }
    // Reached only through a break, when id is the id of the first child lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
