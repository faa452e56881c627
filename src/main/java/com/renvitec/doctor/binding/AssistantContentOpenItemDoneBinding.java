/*
 * Gives typed access to the four views of the assistant_contnet_open_item_done layout: one
 * ImageView and three TextViews under a ConstraintLayout root. The inflate overloads create the
 * view tree and hand its root to bind. bind checks each required id in turn and either builds the
 * binding or throws a NullPointerException that names the first id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantContentOpenItemDoneBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView ivDoctor;

  @androidx.annotation.NonNull
  public final TextView tvDoctorName;

  @androidx.annotation.NonNull
  public final TextView tvRemark;

  @androidx.annotation.NonNull
  public final TextView tvRemarkLabel;

  private AssistantContentOpenItemDoneBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivDoctor, @androidx.annotation.NonNull TextView tvDoctorName,
      @androidx.annotation.NonNull TextView tvRemark, @androidx.annotation.NonNull TextView tvRemarkLabel) {
    this.rootView = rootView;
    this.ivDoctor = ivDoctor;
    this.tvDoctorName = tvDoctorName;
    this.tvRemark = tvRemark;
    this.tvRemarkLabel = tvRemarkLabel;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenItemDoneBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a container; the caller is responsible for
    // placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenItemDoneBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view, so the returned root is the layout's own root; it is
    // attached by hand only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.assistant_contnet_open_item_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenItemDoneBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // Lookups stop at the first null. If both tv_remark and tv_remark_label are missing, only
      // tv_remark is reported, because the later id is never checked.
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

      // The root must be a ConstraintLayout for this cast to succeed; the four children need only
      // be found somewhere under it.
      return new AssistantContentOpenItemDoneBinding((ConstraintLayout) rootView, ivDoctor,
          tvDoctorName, tvRemark, tvRemarkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
