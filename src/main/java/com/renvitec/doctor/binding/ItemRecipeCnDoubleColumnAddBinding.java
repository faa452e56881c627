/*
 * Gives typed access to the two child views of the item_recipe_cn_double_column_add layout, an
 * image and a text under a RelativeLayout root. Both inflate overloads end in bind, which finds
 * both views or throws, naming the first one it could not find.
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

import com.renvitec.doctor.R;

public final class ItemRecipeCnDoubleColumnAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditing;

  @NonNull
  public final TextView tvName;

  private ItemRecipeCnDoubleColumnAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditing, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivEditing = ivEditing;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipeCnDoubleColumnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipeCnDoubleColumnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the RelativeLayout root that bind
    // casts. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recipe_cn_double_column_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecipeCnDoubleColumnAddBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // ivEditing is checked first, so if both views are missing only ivEditing is named in the
      // exception.
      id = R.id.ivEditing;
      ImageView ivEditing = rootView.findViewById(id);
      if (ivEditing == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new ItemRecipeCnDoubleColumnAddBinding((RelativeLayout) rootView, ivEditing, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
