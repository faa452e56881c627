/*
 * Wraps the item_bean_3 layout, a ConstraintLayout root holding one TextView, which it exposes as
 * titleText. inflate builds the tree and hands it to bind, which either returns the binding or
 * throws, naming the missing ID.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBean3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to the view with ID text_view_title.
   */
  @NonNull
  public final TextView titleText;

  private ItemBean3Binding(@NonNull ConstraintLayout root, @NonNull TextView textViewTitle) {
    this.root = root;
    this.titleText = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBean3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBean3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. The add happens below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_bean_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBean3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(R.id.text_view_title);
      if (textViewTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so bind must get this layout's root or another ConstraintLayout.
      return new ItemBean3Binding((ConstraintLayout) rootView, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
