/*
 * Binds the item_image_text_text_v layout, a ConstraintLayout holding one round image and two
 * texts, a main line and a sub line. inflate creates the views and then calls bind, and bind can
 * also be applied to a tree that is already inflated. The three lookups run in a fixed order. The
 * first one that comes back null stops binding with a NullPointerException naming that id.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemImageTextTextV implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Typed as RoundImageView here, under the same id imageIcon that ItemImageTextH binds as a plain
   * ImageView. Each binding therefore depends on the view class its own layout puts under that id.
   */
  @androidx.annotation.NonNull
  public final RoundImageView imageIcon;

  @androidx.annotation.NonNull
  public final TextView textMain;

  @androidx.annotation.NonNull
  public final TextView textSub;

  private ItemImageTextTextV(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull RoundImageView imageIcon, @androidx.annotation.NonNull TextView textMain,
      @androidx.annotation.NonNull TextView textSub) {
    this.root = root;
    this.imageIcon = imageIcon;
    this.textMain = textMain;
    this.textSub = textSub;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemImageTextTextV inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is then added to it with
   * addView.
   */
  @androidx.annotation.NonNull
  public static ItemImageTextTextV inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_text_text_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemImageTextTextV bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is icon, main text, then sub text. For example, with only textMain absent, the
      // icon lookup passes, id becomes R.id.textMain, and the break leaves the block with that id.
      id = R.id.imageIcon;
      RoundImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textMain;
      TextView textMain = rootView.findViewById(id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.textSub;
      TextView textSub = rootView.findViewById(id);
      if (textSub == null) {
        break missingId;
      }

      // All three child views are non-null at this point. The root cast still requires the
      // layout's top view to be a ConstraintLayout.
      return new ItemImageTextTextV((ConstraintLayout) rootView, imageIcon, textMain, textSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
