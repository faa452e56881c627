/*
 * Binds tim_diy_recipe_fail_check_card, a ConstraintLayout root with a plain View and three text
 * views, into one holder with final public fields. Both inflate overloads create the tree and pass
 * it to bind. bind resolves the four ids in a fixed order and constructs the holder only when all
 * are present; otherwise it throws naming the first id not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class RecipeFailCheckCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;


  /**
   * This field is typed as a plain View, so a view of any type with id sureFillWidthLine satisfies
   * the lookup without a cast failure.
   */
  @androidx.annotation.NonNull
  public final View fillWidthLine;


  @androidx.annotation.NonNull
  public final TextView descText;


  @androidx.annotation.NonNull
  public final TextView goDetailText;


  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * The three TextView parameters share a type, so their order must match the call in bind; a swap
   * compiles and binds the wrong text.
   */
  private RecipeFailCheckCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View sureFillWidthLine, @androidx.annotation.NonNull TextView tvDesc,
      @androidx.annotation.NonNull TextView tvGoDetail, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fillWidthLine = sureFillWidthLine;
    this.descText = tvDesc;
    this.goDetailText = tvGoDetail;
    this.titleText = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecipeFailCheckCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecipeFailCheckCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tim_diy_recipe_fail_check_card, parent, false);
    // parent is dereferenced directly here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecipeFailCheckCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow constructor order. With several ids absent, only the earliest is reported,
      // e.g. sureFillWidthLine before tvTitle.
      id = R.id.sureFillWidthLine;
      View sureFillWidthLine = rootView.findViewById(id);
      if (sureFillWidthLine == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGoDetail;
      TextView tvGoDetail = rootView.findViewById(id);
      if (tvGoDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the card layout to have a ConstraintLayout at its top; any other
      // type throws ClassCastException.
      return new RecipeFailCheckCardBinding((ConstraintLayout) rootView, sureFillWidthLine, tvDesc, tvGoDetail, tvTitle);
    }
    // The message carries the full package:type/entry name of id, which holds the constant from
    // the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
