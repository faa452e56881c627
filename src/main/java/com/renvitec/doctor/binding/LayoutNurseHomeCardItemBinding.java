/*
 * Binds the layout_nurse_home_card_item layout, whose RelativeLayout root holds a divider view,
 * six RelativeLayout rows and ten TextViews. Both inflate overloads produce the tree and call
 * bind, which resolves all seventeen children by id in field order. Bind stops at the first absent
 * child and throws with its resource name; otherwise it passes every child with the root to the
 * private constructor. Callers then reach each row and label through final fields.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LayoutNurseHomeCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineTitleDivider;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlServiceAddr;

  @NonNull
  public final RelativeLayout rlServiceName;

  @NonNull
  public final RelativeLayout rlServiceObj;

  @NonNull
  public final RelativeLayout rlServiceTime;

  @NonNull
  public final RelativeLayout rlTopRow;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddrValue;

  @NonNull
  public final TextView tvMsgTypeName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvObj;

  @NonNull
  public final TextView tvObjValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Takes the root first and then the children in the order bind finds them. With eighteen
   * parameters of mostly the same types, swapping two arguments would still compile, so the call
   * in bind must keep this order.
   */
  private LayoutNurseHomeCardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View lineTitleDivider, @NonNull RelativeLayout rlGps,
      @NonNull RelativeLayout rlServiceAddr, @NonNull RelativeLayout rlServiceName,
      @NonNull RelativeLayout rlServiceObj, @NonNull RelativeLayout rlServiceTime,
      @NonNull RelativeLayout rlTopRow, @NonNull TextView tvAddr, @NonNull TextView tvAddrValue,
      @NonNull TextView tvMsgTypeName, @NonNull TextView tvName, @NonNull TextView tvObj,
      @NonNull TextView tvObjValue, @NonNull TextView tvPrice, @NonNull TextView tvSeeMore,
      @NonNull TextView tvTime, @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.lineTitleDivider = lineTitleDivider;
    this.rlGps = rlGps;
    this.rlServiceAddr = rlServiceAddr;
    this.rlServiceName = rlServiceName;
    this.rlServiceObj = rlServiceObj;
    this.rlServiceTime = rlServiceTime;
    this.rlTopRow = rlTopRow;
    this.tvAddr = tvAddr;
    this.tvAddrValue = tvAddrValue;
    this.tvMsgTypeName = tvMsgTypeName;
    this.tvName = tvName;
    this.tvObj = tvObj;
    this.tvObjValue = tvObjValue;
    this.tvPrice = tvPrice;
    this.tvSeeMore = tvSeeMore;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNurseHomeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply and the card is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNurseHomeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card root itself for bind. The parent only supplies layout
    // parameters, and with attachToParent true it must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_nurse_home_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNurseHomeCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineTitleDivider;
      // lineTitleDivider is kept as a plain View with no cast, so any view class under this id is
      // accepted. Every other child is cast and fails with ClassCastException if its class
      // differs.
      View lineTitleDivider = rootView.findViewById(id);
      if (lineTitleDivider == null) {
        break missingId;
      }

      // The six RelativeLayout rows are checked before any TextView, so a card missing both a row
      // and a text reports the row.
      id = R.id.rlGps;
      RelativeLayout rlGps = (RelativeLayout) rootView.findViewById(id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rlServiceAddr;
      RelativeLayout rlServiceAddr = (RelativeLayout) rootView.findViewById(id);
      if (rlServiceAddr == null) {
        break missingId;
      }

      id = R.id.rlServiceName;
      RelativeLayout rlServiceName = (RelativeLayout) rootView.findViewById(id);
      if (rlServiceName == null) {
        break missingId;
      }

      id = R.id.rlServiceObj;
      RelativeLayout rlServiceObj = (RelativeLayout) rootView.findViewById(id);
      if (rlServiceObj == null) {
        break missingId;
      }

      id = R.id.rlServiceTime;
      RelativeLayout rlServiceTime = (RelativeLayout) rootView.findViewById(id);
      if (rlServiceTime == null) {
        break missingId;
      }

      id = R.id.rlTopRow;
      RelativeLayout rlTopRow = (RelativeLayout) rootView.findViewById(id);
      if (rlTopRow == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      TextView tvAddr = (TextView) rootView.findViewById(id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvAddrValue;
      TextView tvAddrValue = (TextView) rootView.findViewById(id);
      if (tvAddrValue == null) {
        break missingId;
      }

      id = R.id.tvMsgTypeName;
      TextView tvMsgTypeName = (TextView) rootView.findViewById(id);
      if (tvMsgTypeName == null) {
        break missingId;
      }

      // Worked case: if tvName is absent, the ten lookups before it succeed, the break leaves id
      // equal to R.id.tvName, and the exception message ends in a resource name of the form
      // package:id/tvName.
      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvObj;
      TextView tvObj = (TextView) rootView.findViewById(id);
      if (tvObj == null) {
        break missingId;
      }

      id = R.id.tvObjValue;
      TextView tvObjValue = (TextView) rootView.findViewById(id);
      if (tvObjValue == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = (TextView) rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = (TextView) rootView.findViewById(id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root cast also requires the
      // bound view to be a RelativeLayout.
      return new LayoutNurseHomeCardItemBinding((RelativeLayout) rootView, lineTitleDivider, rlGps,
          rlServiceAddr, rlServiceName, rlServiceObj, rlServiceTime, rlTopRow, tvAddr, tvAddrValue,
          tvMsgTypeName, tvName, tvObj, tvObjValue, tvPrice, tvSeeMore, tvTime, tvTimeValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
