/*
 * Binds the item_top_img_bottom_text_layout layout, a ConstraintLayout root holding a corner-mark
 * view, a round icon and a title. inflate creates the tree and passes it to bind. bind checks the
 * three child ids in order and throws, naming the first id it could not find. The root is exposed
 * twice: through getRoot and as the public container field.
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
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ItemTopImgBottomText implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  /**
   * container and root refer to the same ConstraintLayout object, because bind passes the cast
   * root view for both. Anything done through either field acts on that one view.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  @androidx.annotation.NonNull
  public final CornerMarkOrRedPointView cornerMark;

  @androidx.annotation.NonNull
  public final RoundImageView iconImage;

  @androidx.annotation.NonNull
  public final TextView title;

  private ItemTopImgBottomText(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ConstraintLayout container,
      @androidx.annotation.NonNull CornerMarkOrRedPointView cornerMark,
      @androidx.annotation.NonNull RoundImageView iconImage, @androidx.annotation.NonNull TextView title) {
    this.root = root;
    this.container = container;
    this.cornerMark = cornerMark;
    this.iconImage = iconImage;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemTopImgBottomText inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * after inflation.
   */
  @androidx.annotation.NonNull
  public static ItemTopImgBottomText inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_img_bottom_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTopImgBottomText bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The container is taken from the root by a cast, not by an id lookup, so it can never be
      // absent and needs no check. A root that is not a ConstraintLayout throws ClassCastException
      // here, before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The child lookups run as corner mark, icon, then title. For example, if both the icon and
      // the title are absent, the error names icon_image.
      id = R.id.corner_mark;
      CornerMarkOrRedPointView cornerMark = rootView.findViewById(id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.icon_image;
      RoundImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The same cast root is passed both as the root and as container.
      return new ItemTopImgBottomText((ConstraintLayout) rootView, container, cornerMark,
          iconImage, title);
    }
    // Reached only by a break. At that point id holds the id of the absent child, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
