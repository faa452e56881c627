/*
 * Binds the share dialog layout: a flexbox container, two plain separator views, a cancel text and
 * a title under a ConstraintLayout root. inflate always goes through bind, which checks each id in
 * turn. bind either returns a complete binding or throws naming the first absent view. One of the
 * ids comes from another library's resource class rather than this module's.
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
import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class LayoutDynamicShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * Declared as plain View, so any widget carrying this id satisfies the lookup; its type is never
   * checked.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final View splitView2;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView title;

  private LayoutDynamicShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexBoxLayout, @NonNull View splitView, @NonNull View splitView2,
      @NonNull TextView textViewCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
    this.splitView = splitView;
    this.splitView2 = splitView2;
    this.textViewCancel = textViewCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dynamic_share_dialog, parent, false);
    // Adding happens only after inflation, so bind gets the layout's own root; attachToParent true
    // with a null parent cannot be used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order flexBoxLayout, splitView, splitView2, textViewCancel, title. If
   * the tree holds two views with the same id, findViewById returns whichever its search of
   * rootView and its descendants reaches first.
   */
  @NonNull
  public static LayoutDynamicShareDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.splitView2;
      View splitView2 = rootView.findViewById(id);
      if (splitView2 == null) {
        break missingId;
      }

      // This id comes from the com.telnerex.login R class, so the view must carry that library's id,
      // not one from this module.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      // title uses this module's id again, so ids from both resource classes must be present in
      // the same tree for bind to succeed.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All five views were found; the root must be a ConstraintLayout or this cast throws.
      return new LayoutDynamicShareDialogBinding((ConstraintLayout) rootView, flexBoxLayout,
          splitView, splitView2, textViewCancel, title);
    }
    // Turns the id of the failed lookup into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
