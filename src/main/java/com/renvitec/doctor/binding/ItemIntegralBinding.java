/*
 * Wraps the item_bean_0 layout in typed fields for three background views and three integral text
 * views. Both inflate overloads build the view tree and call bind, which checks six ids in a fixed
 * order. bind either returns a binding with every field set or throws naming the first missing
 * view. The root must be a ConstraintLayout.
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

public final class ItemIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three background fields are filled from ids bg_0, bg_1 and bg_2 in that order, and the
   * constructor takes them as bg0, bg1 and bg2.
   */
  @NonNull
  public final TextView textBackground0;

  @NonNull
  public final TextView textBackground1;

  /**
   * The third background is an ImageView, unlike the first two, which are TextViews.
   */
  @NonNull
  public final ImageView imageBackground2;

  @NonNull
  public final TextView textViewGetIntegral;

  @NonNull
  public final TextView textViewIntegral;

  @NonNull
  public final TextView textViewIntegralHint;

  private ItemIntegralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bg0,
      @NonNull TextView bg1, @NonNull ImageView bg2, @NonNull TextView textViewGetIntegral,
      @NonNull TextView textViewIntegral, @NonNull TextView textViewIntegralHint) {
    this.rootView = rootView;
    this.textBackground0 = bg0;
    this.textBackground1 = bg1;
    this.imageBackground2 = bg2;
    this.textViewGetIntegral = textViewGetIntegral;
    this.textViewIntegral = textViewIntegral;
    this.textViewIntegralHint = textViewIntegralHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is item_bean_0, not a layout named after this class.
    View root = inflater.inflate(R.layout.item_bean_0, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup means that after a break, id holds the first view that was
      // not found. If bg_1 is missing, for example, the message names bg_1 even when later views
      // are also absent.
      id = R.id.bg_0;
      TextView bg0 = rootView.findViewById(R.id.bg_0);
      if (bg0 == null) {
        break missingId;
      }

      id = R.id.bg_1;
      TextView bg1 = rootView.findViewById(R.id.bg_1);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg_2;
      // The declared type decides the cast: findViewById infers ImageView here, so a view of
      // another type under bg_2 fails with ClassCastException.
      ImageView bg2 = rootView.findViewById(R.id.bg_2);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.text_view_get_integral;
      TextView textViewGetIntegral = rootView.findViewById(R.id.text_view_get_integral);
      if (textViewGetIntegral == null) {
        break missingId;
      }

      id = R.id.text_view_integral;
      TextView textViewIntegral = rootView.findViewById(R.id.text_view_integral);
      if (textViewIntegral == null) {
        break missingId;
      }

      id = R.id.text_view_integral_hint;
      TextView textViewIntegralHint = rootView.findViewById(R.id.text_view_integral_hint);
      if (textViewIntegralHint == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ItemIntegralBinding((ConstraintLayout) rootView, bg0, bg1, bg2, textViewGetIntegral,
          textViewIntegral, textViewIntegralHint);
    }
    // Converts the numeric id to its resource name for the message; it throws
    // Resources.NotFoundException if these resources lack the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
