/*
 * Binds item_magic_card_two: a corner-mark/red-point widget, a left background RoundImageView and
 * main and sub text views under a ConstraintLayout root. Callers either inflate a new tree or bind
 * an existing one, and both paths end in bind. bind resolves the four children in field order and
 * throws on the first missing ID. The IDs here are text_main and text_sub, not the textMain and
 * textSub that ItemMagicCardBinding looks up, so a layout built for one of these bindings fails in
 * the other.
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

public final class ItemMagicCardTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkAndRedPoint;

  @NonNull
  public final RoundImageView imageBgLeft;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textSub;

  private ItemMagicCardTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerMarkOrRedPointView cornerMarkAndRedPoint,
      @NonNull RoundImageView imageBgLeft, @NonNull TextView textMain, @NonNull TextView textSub) {
    this.rootView = rootView;
    this.cornerMarkAndRedPoint = cornerMarkAndRedPoint;
    this.imageBgLeft = imageBgLeft;
    this.textMain = textMain;
    this.textSub = textSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicCardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the addView call below is the single point of attachment. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_magic_card_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicCardTwoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after the block reports the view that was
    // not found.
    int id;
    missingId: {
      // The lookup order matters only for the error. If several views are missing, the message
      // names the earliest one in this sequence, starting with corner_mark_and_red_point.
      id = R.id.corner_mark_and_red_point;
      CornerMarkOrRedPointView cornerMarkAndRedPoint = rootView.findViewById(id);
      if (cornerMarkAndRedPoint == null) {
        break missingId;
      }

      id = R.id.image_bg_left;
      RoundImageView imageBgLeft = rootView.findViewById(id);
      if (imageBgLeft == null) {
        break missingId;
      }

      id = R.id.text_main;
      TextView textMain = rootView.findViewById(id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.text_sub;
      TextView textSub = rootView.findViewById(id);
      if (textSub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other layout type.
      return new ItemMagicCardTwoBinding((ConstraintLayout) rootView, cornerMarkAndRedPoint,
          imageBgLeft, textMain, textSub);
    }
    // Only reached by a break; the ID is converted to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
