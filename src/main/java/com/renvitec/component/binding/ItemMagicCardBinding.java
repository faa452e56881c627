/*
 * Binds the item_magic_card layout, exposing its main and sub text views alongside the
 * ConstraintLayout root. inflate creates the views and delegates to bind. bind resolves both text
 * views by ID and throws a NullPointerException naming the first one not found.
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

public final class ItemMagicCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMain;

  @NonNull
  public final TextView textSub;

  private ItemMagicCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMain,
      @NonNull TextView textSub) {
    this.rootView = rootView;
    this.textMain = textMain;
    this.textSub = textSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters here.
    // They only take effect once a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_magic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicCardBinding bind(@NonNull View rootView) {
    // Holds the last ID tried. If textMain exists but textSub does not, id still holds textSub
    // when the block is left.
    int id;
    missingId: {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemMagicCardBinding((ConstraintLayout) rootView, textMain, textSub);
    }
    // Only reached by a break; getResourceName turns the failed ID into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
