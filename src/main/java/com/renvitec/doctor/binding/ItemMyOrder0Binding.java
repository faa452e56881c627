/*
 * Binds the item_my_order_0 layout: a ConstraintLayout root with two required TextViews,
 * bgTextView1 and textTotalIncome. Either inflate overload inflates the layout and calls bind.
 * bind finds both views by ID in order. If one is missing, no binding is built and an exception
 * names the absent ID.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemMyOrder0Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Matched to the snake_case ID bg_text_view_1; the digit is part of the ID as it stands.
   */
  @androidx.annotation.NonNull
  public final TextView bgTextView1;

  @androidx.annotation.NonNull
  public final TextView textTotalIncome;

  private ItemMyOrder0Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView bgTextView1,
      @androidx.annotation.NonNull TextView textTotalIncome) {
    this.rootView = rootView;
    this.bgTextView1 = bgTextView1;
    this.textTotalIncome = textTotalIncome;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemMyOrder0Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemMyOrder0Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; attachToParent set to true needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.item_my_order_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemMyOrder0Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // bg_text_view_1 is looked up first, so if both views are missing, the error names it rather
      // than text_total_income.
      id = R.id.bg_text_view_1;
      TextView bgTextView1 = rootView.findViewById(id);
      if (bgTextView1 == null) {
        break missingId;
      }

      id = R.id.text_total_income;
      TextView textTotalIncome = rootView.findViewById(id);
      if (textTotalIncome == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a ConstraintLayout root.
      return new ItemMyOrder0Binding((ConstraintLayout) rootView, bgTextView1, textTotalIncome);
    }
    // id is the ID whose lookup returned null, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
