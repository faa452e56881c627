/*
 * Binds the delete-history dialog layout to a divider view and three text views, so dialog code
 * can reach them by field. inflate builds the tree from the layout resource and passes it to bind.
 * bind finds each id in order and throws a NullPointerException naming the first one that is
 * missing.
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

public final class SearchDialogDeleteHistoryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class can carry the id line; bind only requires that the view
   * exists.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContent;

  private SearchDialogDeleteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line,
      @NonNull TextView tvCancel,
      @NonNull TextView tvClear,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.line = line;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogDeleteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog's own root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.search_dialog_delete_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogDeleteHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block's break jumps to the error path, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SearchDialogDeleteHistoryBinding((ConstraintLayout) rootView, line,
              tvCancel, tvClear, tvContent);
    }
    // Turns the missing id into its resource name, for example one ending in id/tv_clear, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
