/*
 * Binds the layout_nurse_fix_price_item layout to nine typed views under a RelativeLayout root.
 * The inflate overloads inflate the layout, optionally add it to a parent, and call bind. bind
 * looks up the nine ids in a fixed order and builds the binding only when every one is found, so
 * no field is ever null. The first missing id is reported by name in a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LayoutNurseFixPriceItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView icon;

  /**
   * Held as a plain View, so whatever class the layout uses under this id is accepted.
   */
  @androidx.annotation.NonNull
  public final View lineTitleDivider;

  /**
   * rlServiceName and rlTopRow are nested RelativeLayouts inside the root, bound separately from
   * it. Their ids must resolve to RelativeLayout or the cast in bind fails.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout rlServiceName;

  @androidx.annotation.NonNull
  public final RelativeLayout rlTopRow;

  @androidx.annotation.NonNull
  public final TextView tvMsgTypeName;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvPayTips;

  @androidx.annotation.NonNull
  public final TextView tvPrice;

  @androidx.annotation.NonNull
  public final TextView tvSeeMore;

  /**
   * Reached only from bind, once every one of the nine views has been found.
   */
  private LayoutNurseFixPriceItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull View lineTitleDivider,
      @androidx.annotation.NonNull RelativeLayout rlServiceName,
      @androidx.annotation.NonNull RelativeLayout rlTopRow, @androidx.annotation.NonNull TextView tvMsgTypeName,
      @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvPayTips,
      @androidx.annotation.NonNull TextView tvPrice, @androidx.annotation.NonNull TextView tvSeeMore) {
    this.root = rootView;
    this.icon = icon;
    this.lineTitleDivider = lineTitleDivider;
    this.rlServiceName = rlServiceName;
    this.rlTopRow = rlTopRow;
    this.tvMsgTypeName = tvMsgTypeName;
    this.tvName = tvName;
    this.tvPayTips = tvPayTips;
    this.tvPrice = tvPrice;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LayoutNurseFixPriceItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutNurseFixPriceItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the inflater generate the root's layout params; the false flag keeps
    // attaching under the control of addView below.
    View root = inflater.inflate(R.layout.layout_nurse_fix_price_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutNurseFixPriceItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are missing only
      // the first one here is reported.
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lineTitleDivider;
      // No cast is applied, unlike the other lookups, so this view never causes a
      // ClassCastException.
      View lineTitleDivider = rootView.findViewById(id);
      if (lineTitleDivider == null) {
        break missingId;
      }

      id = R.id.rlServiceName;
      RelativeLayout rlServiceName = (RelativeLayout) rootView.findViewById(id);
      if (rlServiceName == null) {
        break missingId;
      }

      id = R.id.rlTopRow;
      RelativeLayout rlTopRow = (RelativeLayout) rootView.findViewById(id);
      if (rlTopRow == null) {
        break missingId;
      }

      id = R.id.tvMsgTypeName;
      TextView tvMsgTypeName = (TextView) rootView.findViewById(id);
      if (tvMsgTypeName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayTips;
      TextView tvPayTips = (TextView) rootView.findViewById(id);
      if (tvPayTips == null) {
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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutNurseFixPriceItemBinding((RelativeLayout) rootView, icon, lineTitleDivider,
          rlServiceName, rlTopRow, tvMsgTypeName, tvName, tvPayTips, tvPrice, tvSeeMore);
    }
    // The resource name comes from the id left by the last lookup, for example ending in
    // id/tvPrice when the price view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
