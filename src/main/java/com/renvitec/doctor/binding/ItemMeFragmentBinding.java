/*
 * Gives typed access to the two images and two texts of the item_me_fragment layout, whose root is
 * a ConstraintLayout. Both inflate overloads hand the new root to bind, which looks up the four
 * views in a fixed order and builds the binding only when all are present.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemMeFragmentBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArraw;

  @NonNull
  public final ImageView imageViewMenuIcon;

  @NonNull
  public final TextView textViewMenuHint;

  @NonNull
  public final TextView textViewMenuTitle;

  private ItemMeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArraw,
                                @NonNull ImageView imageViewMenuIcon, @NonNull TextView textViewMenuHint,
                                @NonNull TextView textViewMenuTitle) {
    this.rootView = rootView;
    this.imageViewArraw = imageViewArraw;
    this.imageViewMenuIcon = imageViewMenuIcon;
    this.textViewMenuHint = textViewMenuHint;
    this.textViewMenuTitle = textViewMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent; addView then
    // attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // For example, if only text_view_menu_hint is missing, the two image lookups pass and the
      // third breaks with id set to that hint ID, which the exception then names.
      id = R.id.image_view_arraw;
      ImageView imageViewArraw = rootView.findViewById(id);
      if (imageViewArraw == null) {
        break missingId;
      }

      id = R.id.image_view_menu_icon;
      ImageView imageViewMenuIcon = rootView.findViewById(id);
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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // four views were found.
      return new ItemMeFragmentBinding((ConstraintLayout) rootView, imageViewArraw, imageViewMenuIcon,
          textViewMenuHint, textViewMenuTitle);
    }
    // id keeps the last ID tried, which is the failed one, because every step assigns it before
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
