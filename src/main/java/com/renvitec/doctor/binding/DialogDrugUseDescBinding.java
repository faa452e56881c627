/*
 * Binds the dialog_drug_use_desc layout: a RelativeLayout root with a FlexboxLayout, a plain View,
 * an ImageView and four TextViews. Callers get an instance from an inflate overload, which creates
 * the tree and forwards it to bind, or by passing an existing tree to bind directly. bind resolves
 * the seven ids in a fixed order and stops with an exception naming the first id it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class DialogDrugUseDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and bind applies no
   * cast to it.
   */
  @NonNull
  public final View topLine;

  /**
   * The lookup casts to ImageView, so the element with id tv_cancel must be an ImageView.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvInsertBtn;

  @NonNull
  public final TextView tvLeakFlag;

  @NonNull
  public final TextView tvSubName;

  private DialogDrugUseDescBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogName,
      @NonNull FlexboxLayout flexboxLayout, @NonNull View topLine, @NonNull ImageView tvCancel,
      @NonNull TextView tvInsertBtn, @NonNull TextView tvLeakFlag, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.dialogName = dialogName;
    this.flexboxLayout = flexboxLayout;
    this.topLine = topLine;
    this.tvCancel = tvCancel;
    this.tvInsertBtn = tvInsertBtn;
    this.tvLeakFlag = tvLeakFlag;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrugUseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrugUseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attachToRoot false: the parent shapes the layout params, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_drug_use_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrugUseDescBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that lookup's id,
    // skipping the rest.
    missingId: {
      id = R.id.dialogName;
      TextView dialogName = (TextView) rootView.findViewById(id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = (FlexboxLayout) rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Needs no cast, so only a missing id can fail here.
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView tvCancel = (ImageView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInsertBtn;
      TextView tvInsertBtn = (TextView) rootView.findViewById(id);
      if (tvInsertBtn == null) {
        break missingId;
      }

      id = R.id.tvLeakFlag;
      TextView tvLeakFlag = (TextView) rootView.findViewById(id);
      if (tvLeakFlag == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = (TextView) rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new DialogDrugUseDescBinding((RelativeLayout) rootView, dialogName, flexboxLayout, topLine,
          tvCancel, tvInsertBtn, tvLeakFlag, tvSubName);
    }
    // Example: if tvLeakFlag is absent, five lookups succeed, the sixth breaks with id equal to
    // R.id.tvLeakFlag, and tvSubName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
