/*
 * Wraps one inflated list-item layout in an object that keeps direct, final references to four of
 * its child views, so callers read them as fields instead of searching the tree again. Either
 * inflate method builds the tree and passes it to bind. bind looks each child up by id and either
 * returns a complete binding or throws an exception naming the first id it could not find.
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

public final class BloodReportItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView unreadFlag;

  @androidx.annotation.NonNull
  public final TextView name;

  @androidx.annotation.NonNull
  public final TextView state;

  @androidx.annotation.NonNull
  public final TextView time;

  private BloodReportItemBinding(
      @androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivUnreadFlag,
      @androidx.annotation.NonNull TextView tvName,
      @androidx.annotation.NonNull TextView tvState,
      @androidx.annotation.NonNull TextView tvTime) {
    this.rootView = rootView;
    this.unreadFlag = ivUnreadFlag;
    this.name = tvName;
    this.state = tvState;
    this.time = tvTime;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BloodReportItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BloodReportItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, since the third argument is false. parent only lets
    // the root's layout_ attributes resolve into layout params, and attaching happens in the
    // addView below. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.recycler_item_blood_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BloodReportItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each lookup, so when one returns null the break leaves this labeled block
    // with id still naming that view. Lookups run in a fixed order: if tvName and tvTime are both
    // absent, the error names tvName.
    missingId: {
      id = R.id.ivUnreadFlag;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of reaching the null check.
      ImageView unreadFlag = rootView.findViewById(R.id.ivUnreadFlag);
      if (unreadFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = rootView.findViewById(R.id.tvName);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView state = rootView.findViewById(R.id.tvState);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = rootView.findViewById(R.id.tvTime);
      if (time == null) {
        break missingId;
      }

      return new BloodReportItemBinding((RelativeLayout) rootView, unreadFlag, name, state, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
