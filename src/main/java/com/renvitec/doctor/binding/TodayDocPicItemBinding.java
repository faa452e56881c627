/*
 * Wraps a picture item for a RecyclerView: a ConstraintLayout root holding the picture ImageView
 * and a second ImageView for the delete icon. inflate builds the item and passes its root to bind.
 * bind finds both image views and builds the holder only when both are present. Otherwise it
 * throws and names the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class TodayDocPicItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView image;

  @androidx.annotation.NonNull
  public final ImageView deleteIcon;

  private TodayDocPicItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView image, @androidx.annotation.NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.image = image;
    this.deleteIcon = ivDel;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TodayDocPicItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TodayDocPicItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root, not the parent. The parent is still
    // used for layout params.
    View root = inflater.inflate(R.layout.recycler_item_today_doc_pic, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TodayDocPicItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The lookup order is image, then ivDel. id keeps the id that failed, for the message below.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      // The ivDel view is stored as deleteIcon. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new TodayDocPicItemBinding((ConstraintLayout) rootView, image, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
