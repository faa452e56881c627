/*
 * Wraps a recipe dose error item: a ConstraintLayout root with two text views, one for the error
 * info and one for the suggested dose. inflate builds the item and passes its root to bind. bind
 * finds both text views and builds the holder only when both exist; otherwise it throws and names
 * the missing one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecipeDoseErrBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView errInfo;

  @androidx.annotation.NonNull
  public final TextView suggestDose;

  private RecipeDoseErrBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView tvErrInfo, @androidx.annotation.NonNull TextView tvSuggestDose) {
    this.rootView = rootView;
    this.errInfo = tvErrInfo;
    this.suggestDose = tvSuggestDose;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecipeDoseErrBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecipeDoseErrBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root rather than the parent. The parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.item_recipe_dose_err, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecipeDoseErrBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id keeps the last id tried. If tvErrInfo is missing it is reported first, even when
    // tvSuggestDose is also absent.
    missingId: {
      id = R.id.tvErrInfo;
      TextView errInfo = rootView.findViewById(id);
      if (errInfo == null) {
        break missingId;
      }

      id = R.id.tvSuggestDose;
      TextView suggestDose = rootView.findViewById(id);
      if (suggestDose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecipeDoseErrBinding((ConstraintLayout) rootView, errInfo, suggestDose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
