/*
 * Holds references to the views of the dialog_quit_consulation layout: a close icon, a
 * FlexboxLayout of buttons, a confirm text, and three text views for title, subtitle and tip.
 * inflate turns the layout into views and passes the root to bind. bind finds the six children in
 * declaration order and constructs the holder only if each one is present. The ids come from two R
 * classes, so the layout must carry ids matching both.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class QuitConsultationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * layoutButtons is a FlexboxLayout from the flexbox library, so that library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout layoutButtons;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  private QuitConsultationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull FlexboxLayout layoutButtons,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTip, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.layoutButtons = layoutButtons;
    this.textViewConfirm = textViewConfirm;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitConsultationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitConsultationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent only for its layout params. addView below attaches it when
    // requested, and bind still runs on the same root.
    View root = inflater.inflate(R.layout.dialog_quit_consulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitConsultationDialogBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    // Lookup order decides which id is reported. For example, if both layoutButtons and
    // textViewTip are absent, the break after layoutButtons fires first and textViewTip is never
    // searched.
    missingId: {
      ImageView imageViewClose = rootView.findViewById(R.id.imageViewClose);
      if (imageViewClose == null) {
        id = R.id.imageViewClose;
        break missingId;
      }

      FlexboxLayout layoutButtons = rootView.findViewById(R.id.layoutButtons);
      if (layoutButtons == null) {
        id = R.id.layoutButtons;
        break missingId;
      }

      // textViewConfirm and textViewTip are resolved through com.renvitec.docwenzhou2.R, while the
      // other views use this module's R.
      TextView textViewConfirm = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewConfirm);
      if (textViewConfirm == null) {
        id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
        break missingId;
      }

      TextView textViewSubTitle = rootView.findViewById(R.id.textViewSubTitle);
      if (textViewSubTitle == null) {
        id = R.id.textViewSubTitle;
        break missingId;
      }

      TextView textViewTip = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
      if (textViewTip == null) {
        id = com.renvitec.docwenzhou2.R.id.textViewTip;
        break missingId;
      }

      TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        id = R.id.textViewTitle;
        break missingId;
      }

      // The argument order must match the constructor parameters. All six children are non-null
      // here, and the root must be a ConstraintLayout.
      return new QuitConsultationDialogBinding((ConstraintLayout) rootView, imageViewClose,
          layoutButtons, textViewConfirm, textViewSubTitle, textViewTip, textViewTitle);
    }
    // getResourceName maps the stored int id back to its package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
