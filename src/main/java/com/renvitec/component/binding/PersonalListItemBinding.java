/*
 * Binds a menu-style list row: a ConstraintLayout root holding a corner-mark view, a divider, an
 * arrow image, a round icon, a hint text and a title text. inflate builds the row and passes it to
 * bind, which resolves the six children in a fixed order. bind returns an instance only when every
 * child exists, so code that reads the public fields never needs null checks.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class PersonalListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A required child; bind fails if the layout lacks corner_mark_and_red_point.
   */
  @NonNull
  public final CornerMarkOrRedPointView cornerMarkAndRedPoint;

  /**
   * Typed as plain View, so any view class with the divider_view ID satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final RoundImageView imageViewMenuIcon;

  @NonNull
  public final TextView textViewMenuHint;

  @NonNull
  public final TextView textViewMenuTitle;

  /**
   * Instances come only from bind, after all six lookups have returned non-null views.
   */
  private PersonalListItemBinding(@NonNull ConstraintLayout root,
      @NonNull CornerMarkOrRedPointView cornerMarkAndRedPoint, @NonNull View dividerView,
      @NonNull ImageView imageViewArrow, @NonNull RoundImageView imageViewMenuIcon,
      @NonNull TextView textViewMenuHint, @NonNull TextView textViewMenuTitle) {
    this.root = root;
    this.cornerMarkAndRedPoint = cornerMarkAndRedPoint;
    this.dividerView = dividerView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewMenuIcon = imageViewMenuIcon;
    this.textViewMenuHint = textViewMenuHint;
    this.textViewMenuTitle = textViewMenuTitle;
  }

  /**
   * The covariant ConstraintLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view, so bind receives the row root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_personal_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.corner_mark_and_red_point;
      CornerMarkOrRedPointView cornerMarkAndRedPoint = rootView.findViewById(id);
      if (cornerMarkAndRedPoint == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_view_arrow;
      // Because findViewById is generic, a view with this ID that is not an ImageView throws
      // ClassCastException at this assignment instead of returning null.
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.image_view_menu_icon;
      RoundImageView imageViewMenuIcon = rootView.findViewById(id);
      if (imageViewMenuIcon == null) {
        break missingId;
      }

      id = R.id.text_view_menu_hint;
      TextView textViewMenuHint = rootView.findViewById(id);
      if (textViewMenuHint == null) {
        break missingId;
      }

      id = R.id.text_view_menu_title;
      TextView textViewMenuTitle = rootView.findViewById(id);
      if (textViewMenuTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PersonalListItemBinding((ConstraintLayout) rootView, cornerMarkAndRedPoint,
          dividerView, imageViewArrow, imageViewMenuIcon, textViewMenuHint, textViewMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which ID is reported: if both text_view_menu_hint and
    // text_view_menu_title are missing, only text_view_menu_hint appears, because the block exits
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
