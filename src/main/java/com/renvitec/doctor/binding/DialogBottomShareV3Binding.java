/*
 * Gives typed access to the dialog_bottom_share_v3 layout, which has a ConstraintLayout root,
 * seven TextViews and one plain View. Inflating through either overload, or calling bind on an
 * existing tree, leads to the same id lookups. An instance is built only once all eight children
 * are found, so its fields are never null.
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

public final class DialogBottomShareV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPatient;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQrcode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final View view0;

  /**
   * Private and reachable only from bind, which has already checked each argument for null.
   */
  private DialogBottomShareV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvPatient,
      @NonNull TextView tvQq, @NonNull TextView tvQrcode,
      @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvWx, @NonNull View view0) {
    this.root = rootView;
    this.tvCancel = tvCancel;
    this.tvPatient = tvPatient;
    this.tvQq = tvQq;
    this.tvQrcode = tvQrcode;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBottomShareV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from, so
    // they are dropped; pass a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; any attachment is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_bottom_share_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareV3Binding bind(@NonNull View rootView) {
    int id;
    // The eight lookups stop at the first missing id. For example, a layout lacking both tv_qq and
    // tv_wx reports only tv_qq, because tv_qq is looked up first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      TextView tvPatient = rootView.findViewById(id);
      if (tvPatient == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = rootView.findViewById(id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // view_0 is requested as a plain View, so a view of any type under that id satisfies the
      // lookup.
      id = R.id.view_0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      return new DialogBottomShareV3Binding((ConstraintLayout) rootView, tvCancel, tvPatient, tvQq,
          tvQrcode, tvTips, tvTitle, tvWx, view0);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
