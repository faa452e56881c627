/*
 * Holds typed references to the remark-editing screen: a confirm button, a text field and a top
 * navigation bar, all found under one ConstraintLayout root. The static inflate overloads create
 * the view tree and hand it to bind. bind checks the three ids in a fixed order and builds the
 * object only when all of them are present, so callers never get a partly filled binding.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityEditPatientRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TopNavigation navigation;

  private ActivityEditPatientRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull EditText remark,
      @NonNull TopNavigation navigation) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.remark = remark;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPatientRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPatientRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the root against the parent but does not add it. The explicit addView
    // below does that only when asked, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_edit_patient_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPatientRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.bt_confirm;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityEditPatientRemarkBinding((ConstraintLayout) rootView, confirmButton,
          remark, navigation);
    }
    // Reached only through a break, so id holds the first failed lookup. For example, if
    // bt_confirm is found but edit_remark is not, the message names edit_remark and navigation is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
