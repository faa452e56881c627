/*
 * Wraps the item_recipe_cn_single_column_add layout, whose root is a RelativeLayout, in an object
 * holding an ImageView and a TextView. The inflate overloads build the tree and pass its root to
 * bind. bind looks up ivEditing and tvName in that order and builds the instance, or throws naming
 * the first id it cannot find.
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

public final class RecipeCnSingleColumnAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView editingImage;

  @NonNull
  public final TextView nameText;

  /**
   * The parameters carry the layout ids ivEditing and tvName, while the fields use other names, so
   * code searching for the id names will not find the fields.
   */
  private RecipeCnSingleColumnAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEditing,
      @NonNull TextView tvName) {
    this.root = rootView;
    this.editingImage = ivEditing;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecipeCnSingleColumnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeCnSingleColumnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not added to it; it is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_recipe_cn_single_column_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeCnSingleColumnAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If ivEditing is absent, tvName is never looked up and the message names ivEditing.
    missingId: {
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

      // The cast requires the layout root to be a RelativeLayout, and any other type throws
      // ClassCastException.
      return new RecipeCnSingleColumnAddBinding((RelativeLayout) rootView, ivEditing, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
