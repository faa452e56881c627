/*
 * Binds the item_image_text_h layout, a ConstraintLayout root holding one ImageView and one
 * TextView. inflate builds the layout and passes its root to bind. bind looks up both ids and
 * throws if either is absent, naming the first one it could not find.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ItemImageTextH implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * Found under the camel-case id imageIcon, while the text is found under text_content.
   */
  @androidx.annotation.NonNull
  public final ImageView imageIcon;

  @androidx.annotation.NonNull
  public final TextView textContent;

  private ItemImageTextH(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView imageIcon, @androidx.annotation.NonNull TextView textContent) {
    this.root = root;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemImageTextH inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent by hand, so parent must be non-null
   * in that case. When it is false, parent only supplies layout params to the inflater.
   */
  @androidx.annotation.NonNull
  public static ItemImageTextH inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_text_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemImageTextH bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent, the error names imageIcon.
      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree's top view is not a
      // ConstraintLayout, even though both child lookups have passed.
      return new ItemImageTextH((ConstraintLayout) rootView, imageIcon, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
