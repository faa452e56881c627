/*
 * Gives typed access to the arrow image and the two texts of the item_tag_group layout, under a
 * ConstraintLayout root. Both inflate overloads pass the inflated root to bind, which looks up the
 * three views in order. It builds the binding only if none is missing.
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

public final class ItemTagGroupBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as the ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  private ItemTagGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArrow,
      @NonNull TextView textViewCount, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value the layout root instead of parent.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_view_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      // If the arrow is found but text_view_count is not, id holds text_view_count when the break
      // happens. The name lookup is skipped, and the exception reports the count view.
      id = R.id.text_view_count;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when bind is handed a view of
      // another type.
      return new ItemTagGroupBinding((ConstraintLayout) rootView, imageViewArrow, textViewCount,
          textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
