/*
 * Wraps the item_image_text_v layout so callers get its corner mark, round icon and text as typed
 * final fields. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * each child up by id and calls the private constructor only after all three are found, so an
 * instance never holds a null view.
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

public final class ItemImageTextVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkAndRedPoint;

  @NonNull
  public final RoundImageView imageIcon;

  @NonNull
  public final TextView textContent;

  private ItemImageTextVBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerMarkOrRedPointView cornerMarkAndRedPoint, @NonNull RoundImageView imageIcon,
      @NonNull TextView textContent) {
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
  public static ItemImageTextVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view. bind therefore receives the inflated root and not the parent, and
    // the addView below does any attaching.
    View root = inflater.inflate(R.layout.item_image_text_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextVBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Each lookup leaves the block at the first absent view, so the exception names the first
    // missing id in this order: corner mark, icon, text.
    missingId: {
      id = R.id.corner_mark_and_red_point;
      CornerMarkOrRedPointView cornerMarkAndRedPoint = rootView.findViewById(id);
      if (cornerMarkAndRedPoint == null) {
        break missingId;
      }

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

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemImageTextVBinding((ConstraintLayout) rootView, cornerMarkAndRedPoint,
          imageIcon, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
