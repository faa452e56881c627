/*
 * Wraps the layout_given_dialog layout, whose root is a ConstraintLayout, in an object whose final
 * fields hold two plain Views and four TextViews. The inflate overloads build the tree and pass
 * its root to bind. bind checks each child by id in a fixed order and builds the instance in one
 * constructor call, or throws naming the first id it cannot find.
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

public final class LayoutGivenDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as plain View, so any view type in the layout with this id satisfies the binding.
   */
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

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private LayoutGivenDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View splitHorizontalView,
      @NonNull View splitVerticalView, @NonNull TextView textViewCancel, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.root = rootView;
    this.splitHorizontalView = splitHorizontalView;
    this.splitVerticalView = splitVerticalView;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGivenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGivenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being added to it, and is added by hand below
    // only when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_given_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGivenDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null at any step skips the return and falls through to the throw, with id left at the
    // failing lookup.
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

      // This id and the confirm id below come from resource classes in other packages; each lookup
      // succeeds only if that id value is the one the layout assigns to the view.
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

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new LayoutGivenDialogBinding((ConstraintLayout) rootView, splitHorizontalView,
          splitVerticalView, textViewCancel, textViewConfirm, textViewMessage, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
