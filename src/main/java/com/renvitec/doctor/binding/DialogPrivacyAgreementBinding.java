/*
 * Holds the scroll view and six text views of the privacy-agreement dialog layout. Callers fill in
 * and wire these views without searching the hierarchy again. Both inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and delegate to bind. bind checks each
 * required id in turn and builds the holder only when all seven are found. The root must be a
 * ConstraintLayout, but that cast comes last, after every lookup has passed.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewAgreement;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUserAgreement;

  @NonNull
  public final TextView textViewYes;

  private DialogPrivacyAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewAgreement,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNo,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUserAgreement,
      @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textViewAgreement = textViewAgreement;
    this.textViewMessage = textViewMessage;
    this.textViewNo = textViewNo;
    this.textViewTitle = textViewTitle;
    this.textViewUserAgreement = textViewUserAgreement;
    this.textViewYes = textViewYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a free-standing root, as a dialog content view would need
    // before it is placed in a window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the method return the layout's own root even when a parent is
    // given, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_layout_privacy_agreement, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.scrollView;
      // findViewById searches the root and all its descendants, so views nested inside the scroll
      // view are found by the later lookups as well.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewAgreement;
      TextView textViewAgreement = rootView.findViewById(id);
      if (textViewAgreement == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case; each field maps to exactly the resource id written,
      // so renaming an id in the layout needs the same change here.
      id = R.id.text_view_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_no;
      TextView textViewNo = rootView.findViewById(id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserAgreement;
      TextView textViewUserAgreement = rootView.findViewById(id);
      if (textViewUserAgreement == null) {
        break missingId;
      }

      id = R.id.text_view_yes;
      TextView textViewYes = rootView.findViewById(id);
      if (textViewYes == null) {
        break missingId;
      }

      // The root is cast only after all seven views are found, so a root of another type fails
      // with ClassCastException rather than with the missing-view exception.
      return new DialogPrivacyAgreementBinding((ConstraintLayout) rootView, scrollView,
          textViewAgreement, textViewMessage, textViewNo, textViewTitle, textViewUserAgreement,
          textViewYes);
    }
    // id still holds the first id that could not be found, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
