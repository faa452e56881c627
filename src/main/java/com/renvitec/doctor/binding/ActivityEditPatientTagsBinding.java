/*
 * Binds the patient-tag editing layout, whose root is a FrameLayout, to two AppCompat buttons and
 * the two tag containers AllTagLayout and EditTagLayout. inflate builds the tree from the layout
 * resource and passes it to bind. bind finds each view by id in a fixed order. If any is absent,
 * it throws a NullPointerException naming the first missing id. Otherwise it returns a binding
 * whose public final fields hold the four views.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.patient.AllTagLayout;
import com.renvitec.doctor.mvvm.common.widget.flow.patient.EditTagLayout;

public final class ActivityEditPatientTagsBinding implements ViewBinding {

  /**
   * Root of the inflated layout; bind casts it to FrameLayout, so the layout's root element must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AllTagLayout layoutAllTag;

  @NonNull
  public final EditTagLayout layoutEditTag;

  /**
   * Reached only from bind, once all four views are known to be non-null.
   */
  private ActivityEditPatientTagsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btCancel,
      @NonNull AppCompatButton btConfirm,
      @NonNull AllTagLayout layoutAllTag,
      @NonNull EditTagLayout layoutEditTag) {
    this.rootView = rootView;
    this.buttonCancel = btCancel;
    this.buttonConfirm = btConfirm;
    this.layoutAllTag = layoutAllTag;
    this.layoutEditTag = layoutEditTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPatientTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPatientTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params here; attachToRoot stays false so the
    // returned view is the new root, which bind needs.
    View root = inflater.inflate(R.layout.activity_edit_patient_tags, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPatientTagsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path below, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.bt_cancel;
      AppCompatButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      AppCompatButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.layout_all_tag;
      AllTagLayout layoutAllTag = rootView.findViewById(id);
      if (layoutAllTag == null) {
        break missingId;
      }

      id = R.id.layout_edit_tag;
      EditTagLayout layoutEditTag = rootView.findViewById(id);
      if (layoutEditTag == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityEditPatientTagsBinding((FrameLayout) rootView, buttonCancel,
              buttonConfirm, layoutAllTag, layoutEditTag);
    }
    // The last id assigned before the break names the missing view; its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
