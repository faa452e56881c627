/*
 * Binds item_magic_cube_big, which holds a corner-mark/red-point widget, a RoundImageView icon and
 * one text view. inflate builds the tree and calls bind. bind finds the three children by ID and
 * wraps them with the ConstraintLayout root, or throws a NullPointerException whose message names
 * the first ID not found.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ItemMagicCubeBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkAndRedPoint;

  @NonNull
  public final RoundImageView imageIcon;

  @NonNull
  public final TextView textContent;

  private ItemMagicCubeBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerMarkOrRedPointView cornerMarkAndRedPoint,
      @NonNull RoundImageView imageIcon, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.cornerMarkAndRedPoint = cornerMarkAndRedPoint;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicCubeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicCubeBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the root take its layout parameters from parent; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_magic_cube_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicCubeBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.corner_mark_and_red_point;
      CornerMarkOrRedPointView cornerMarkAndRedPoint = rootView.findViewById(id);
      if (cornerMarkAndRedPoint == null) {
        break missingId;
      }

      // The generic findViewById result is cast to RoundImageView on assignment. A plain ImageView
      // under this ID would throw ClassCastException, although ItemNoticesBinding accepts one
      // under the same ID.
      id = R.id.imageIcon;
      RoundImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMagicCubeBigBinding((ConstraintLayout) rootView, cornerMarkAndRedPoint,
          imageIcon, textContent);
    }
    // Only reached by a break; the last ID tried is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
