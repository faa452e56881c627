/*
 * Binds the assistant_contnet_open_item layout, exposing a doctor image, the doctor's name and a
 * remark with its label under a ConstraintLayout root. inflate loads the layout and delegates to
 * bind, which resolves the four views in order and throws on the first one it cannot find, so
 * callers get either a fully populated binding or an exception.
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

import com.renvitec.doctor.R;

public final class AssistantContentOpenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkLabel;

  private AssistantContentOpenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDoctor, @NonNull TextView tvDoctorName, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkLabel) {
    this.rootView = rootView;
    this.ivDoctor = ivDoctor;
    this.tvDoctorName = tvDoctorName;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantContentOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no parent-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantContentOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assistant_contnet_open_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantContentOpenItemBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order ivDoctor, tvDoctorName, tvRemark, tvRemarkLabel; a missing
    // tvRemark leaves id at R.id.tv_remark when the block exits and skips the tvRemarkLabel
    // lookup.
    missingId: {
      id = R.id.iv_doctor;
      ImageView ivDoctor = rootView.findViewById(id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = rootView.findViewById(id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      // The root cast assumes the layout's outermost element is a ConstraintLayout.
      return new AssistantContentOpenItemBinding((ConstraintLayout) rootView, ivDoctor,
          tvDoctorName, tvRemark, tvRemarkLabel);
    }
    // Reported as a NullPointerException with the resolved resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
