/*
 * Wraps a name and value row: a ConstraintLayout root with two text views that the fields name and
 * value refer to. inflate builds the row and passes its root to bind. bind looks up both views and
 * builds the holder only when both are found; otherwise it throws and gives the resource name of
 * the first missing one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class TimPreIllSaveSuccBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView name;

  @androidx.annotation.NonNull
  public final TextView value;

  private TimPreIllSaveSuccBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvValue) {
    this.rootView = rootView;
    this.name = tvName;
    this.value = tvValue;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TimPreIllSaveSuccBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TimPreIllSaveSuccBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root, not the parent. Passing the parent
    // still gives matching layout params.
    View root = inflater.inflate(R.layout.item_tim_pre_ill_save_succ, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TimPreIllSaveSuccBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The lookup order is tvName, then tvValue. id keeps whichever lookup failed first, for the
    // error message.
    missingId: {
      id = R.id.tvName;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TimPreIllSaveSuccBinding((ConstraintLayout) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
