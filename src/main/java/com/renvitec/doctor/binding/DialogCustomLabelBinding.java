/*
 * Holds typed references into an inflated dialog layout that has a title, a text view, an edit
 * field, negative and positive text views, an action row and two plain View children. inflate
 * builds the tree and passes it to bind. bind looks up the eight children in a fixed order and
 * either returns an immutable wrapper or throws naming the first absent id. The wrapper sets no
 * text or listeners itself; it only exposes the views through its final fields.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogCustomLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final View splitHorizontalView;

  @NonNull
  public final View splitVerticalView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewNegative;

  @NonNull
  public final TextView textViewPositive;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the views that bind resolved. The argument order in bind must match this parameter
   * list: four parameters are TextView, so a swap would still compile but bind the wrong views to
   * the fields.
   */
  private DialogCustomLabelBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull LinearLayout layoutAction, @NonNull View splitHorizontalView,
      @NonNull View splitVerticalView, @NonNull TextView textView,
      @NonNull TextView textViewNegative, @NonNull TextView textViewPositive,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.layoutAction = layoutAction;
    this.splitHorizontalView = splitHorizontalView;
    this.splitVerticalView = splitVerticalView;
    this.textView = textView;
    this.textViewNegative = textViewNegative;
    this.textViewPositive = textViewPositive;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching. The root's layout_
    // attributes are ignored because there is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from the parent's
    // layout params while still returning the root itself. The view is then added by hand only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLabelBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = com.renvitec.docwenzhou2.R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The variable's declared type fixes the cast inside findViewById. If the view with this id
      // is of another class, a ClassCastException is thrown here instead of a null being returned,
      // so bind's missing-view message never covers a type mismatch.
      id = R.id.layoutAction;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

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

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewNegative;
      TextView textViewNegative = rootView.findViewById(id);
      if (textViewNegative == null) {
        break missingId;
      }

      id = R.id.textViewPositive;
      TextView textViewPositive = rootView.findViewById(id);
      if (textViewPositive == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only the layout root itself, not a
      // child of it.
      return new DialogCustomLabelBinding((ConstraintLayout) rootView, editText, layoutAction,
          splitHorizontalView, splitVerticalView, textView, textViewNegative, textViewPositive,
          textViewTitle);
    }
    // id still holds the last id tried, which is the one that was not found, because each
    // assignment precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
