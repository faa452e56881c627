/*
 * Collects the views of the dialog_prescription_share layout into final fields: two images, two
 * recycler views, several text views, dividers and the containers around them. inflate builds the
 * tree and passes it to bind, which checks fourteen child ids in order and constructs the binding
 * only if all of them resolve. The root view is stored twice, as rootView returned by getRoot and
 * as constraintRoot, and both refer to the same ConstraintLayout object. Any missing child ends
 * binding with a NullPointerException carrying the resource name of that id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogPrescriptionShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root instead of looking up an id, so it
   * never triggers the missing-view error.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final View dividerLine0;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final RecyclerView platRecycler;

  @NonNull
  public final RelativeLayout rlPlatforms;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkHospital;

  @NonNull
  public final RecyclerView unPlatRecycler;

  /**
   * Field for the child with id view. The constructor receives it as its last parameter, named
   * view, and stores it here.
   */
  @NonNull
  public final LinearLayout viewContainer;

  private DialogPrescriptionShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull View dividerLine0,
      @NonNull View dividerLine1, @NonNull ImageView ivBig, @NonNull ImageView ivHead,
      @NonNull LinearLayout llQrCode, @NonNull RecyclerView platRecycler,
      @NonNull RelativeLayout rlPlatforms, @NonNull TextView tvCancel,
      @NonNull TextView tvJobTitle, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView tvWorkHospital, @NonNull RecyclerView unPlatRecycler,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.dividerLine0 = dividerLine0;
    this.dividerLine1 = dividerLine1;
    this.ivBig = ivBig;
    this.ivHead = ivHead;
    this.llQrCode = llQrCode;
    this.platRecycler = platRecycler;
    this.rlPlatforms = rlPlatforms;
    this.tvCancel = tvCancel;
    this.tvJobTitle = tvJobTitle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWorkHospital = tvWorkHospital;
    this.unPlatRecycler = unPlatRecycler;
    this.viewContainer = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrescriptionShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrescriptionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root. Attaching here would make
    // inflate return parent, and bind would then cast parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_prescription_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrescriptionShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view NullPointerException.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null. For example, if both ivBig and
      // tv_name are absent, only ivBig is reported.
      id = R.id.dividerLine0;
      View dividerLine0 = rootView.findViewById(id);
      if (dividerLine0 == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      View dividerLine1 = rootView.findViewById(id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.ivBig;
      ImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      LinearLayout llQrCode = rootView.findViewById(id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.platRecycler;
      RecyclerView platRecycler = rootView.findViewById(id);
      if (platRecycler == null) {
        break missingId;
      }

      id = R.id.rlPlatforms;
      RelativeLayout rlPlatforms = rootView.findViewById(id);
      if (rlPlatforms == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = rootView.findViewById(id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_hospital;
      TextView tvWorkHospital = rootView.findViewById(id);
      if (tvWorkHospital == null) {
        break missingId;
      }

      id = R.id.unPlatRecycler;
      RecyclerView unPlatRecycler = rootView.findViewById(id);
      if (unPlatRecycler == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these children may sit at any depth under the
      // root, not only as direct children.
      id = R.id.view;
      LinearLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      return new DialogPrescriptionShareBinding((ConstraintLayout) rootView, constraintRoot,
          dividerLine0, dividerLine1, ivBig, ivHead, llQrCode, platRecycler, rlPlatforms, tvCancel,
          tvJobTitle, tvName, tvTitle, tvWorkHospital, unPlatRecycler, viewContainer);
    }
    // id still holds the id of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
