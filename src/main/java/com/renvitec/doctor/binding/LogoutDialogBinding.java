/*
 * Binds the dialog_logout layout: a title, a message, cancel and confirm texts, and two divider
 * views typed only as View. bind looks up the six ids one after another under the ConstraintLayout
 * root. The first one that is absent stops the sequence and is reported by resource name in a
 * NullPointerException, so a built binding never holds a null view. Both inflate overloads inflate
 * the layout and then call bind.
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

/**
 * 注销对话框
 */
public final class LogoutDialogBinding implements ViewBinding {

  @NonNull private final ConstraintLayout root;

  /**
   * The dividers are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull public final View splitHorizontalView;

  @NonNull public final View splitVerticalView;

  @NonNull public final TextView textViewCancel;

  @NonNull public final TextView textViewConfirm;

  @NonNull public final TextView textViewMessage;

  @NonNull public final TextView textViewTitle;

  private LogoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View splitHorizontalView, @NonNull View splitVerticalView,
      @NonNull TextView textViewCancel, @NonNull TextView textViewConfirm,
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
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to size the root during inflation. addView attaches the root when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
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

      // The cancel id comes from the com.telnerex.login R class, and the confirm id below comes
      // from com.renvitec.docwenzhou2. Each resolves only if the layout's view uses that same id
      // value.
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

      return new LogoutDialogBinding((ConstraintLayout) rootView, splitHorizontalView,
          splitVerticalView, textViewCancel, textViewConfirm, textViewMessage, textViewTitle);
    }
    // Reached only by a break. If, say, the two dividers and textViewCancel are found but
    // textViewConfirm is not, id is textViewConfirm here and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
