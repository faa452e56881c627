/*
 * Binds the item_recipe_cn_single_column layout, a RelativeLayout root holding eleven named
 * children: a count EditText, a delete ImageView, an inner RelativeLayout, a
 * ShapeConstraintLayout, six TextViews and a line View. Either inflate overload leads into bind,
 * which resolves every child by ID in declaration order before it builds the holder. The
 * constructor is private and bind throws on the first missing ID, so every field of an existing
 * holder is non-null and fixed for its life.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;
import com.renvitec.ui.shadow.fanghai.ShapeConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemRecipeCnSingleColumnBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editCount;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RelativeLayout rlContentContainer;

  /**
   * A child looked up by R.id.sclRoot, separate from the RelativeLayout that getRoot returns.
   */
  @NonNull
  public final ShapeConstraintLayout sclRoot;

  @NonNull
  public final TextView tvLeakFlag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplaceFlag;

  @NonNull
  public final TextView tvSignName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUseDesc;

  @NonNull
  public final View viewLine;

  private ItemRecipeCnSingleColumnBinding(@NonNull RelativeLayout rootView, @NonNull EditText editCount,
      @NonNull ImageView ivDel, @NonNull RelativeLayout rlContentContainer,
      @NonNull ShapeConstraintLayout sclRoot, @NonNull TextView tvLeakFlag, @NonNull TextView tvName,
      @NonNull TextView tvReplaceFlag, @NonNull TextView tvSignName, @NonNull TextView tvUnit,
      @NonNull TextView tvUseDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.ivDel = ivDel;
    this.rlContentContainer = rlContentContainer;
    this.sclRoot = sclRoot;
    this.tvLeakFlag = tvLeakFlag;
    this.tvName = tvName;
    this.tvReplaceFlag = tvReplaceFlag;
    this.tvSignName = tvSignName;
    this.tvUnit = tvUnit;
    this.tvUseDesc = tvUseDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeCnSingleColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeCnSingleColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView attaches it, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recipe_cn_single_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeCnSingleColumnBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the constructor's parameter order, and whichever is absent first
    // decides the reported ID; for example, a layout without tvName and tvUnit reports tvName.
    missingId: {
      id = R.id.editCount;
      // findViewById searches the whole subtree under rootView, so these children need not be
      // direct children of the root.
      EditText editCount = rootView.findViewById(id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.rlContentContainer;
      RelativeLayout rlContentContainer = rootView.findViewById(id);
      if (rlContentContainer == null) {
        break missingId;
      }

      id = R.id.sclRoot;
      ShapeConstraintLayout sclRoot = rootView.findViewById(id);
      if (sclRoot == null) {
        break missingId;
      }

      id = R.id.tvLeakFlag;
      TextView tvLeakFlag = rootView.findViewById(id);
      if (tvLeakFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReplaceFlag;
      TextView tvReplaceFlag = rootView.findViewById(id);
      if (tvReplaceFlag == null) {
        break missingId;
      }

      id = R.id.tvSignName;
      TextView tvSignName = rootView.findViewById(id);
      if (tvSignName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUseDesc;
      TextView tvUseDesc = rootView.findViewById(id);
      if (tvUseDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemRecipeCnSingleColumnBinding((RelativeLayout) rootView, editCount, ivDel,
          rlContentContainer, sclRoot, tvLeakFlag, tvName, tvReplaceFlag, tvSignName, tvUnit,
          tvUseDesc, viewLine);
    }
    // The message uses the resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
