/*
 * Inflates the dialog_wranging layout, or wraps a view inflated from it, and keeps references to
 * four text views and two plain views found by id. bind is the only path to the constructor and
 * returns a binding only when all six lookups succeed; otherwise it throws naming the first
 * missing id. The root must be a ConstraintLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnerex.login.R;

public final class DialogWrangingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewOK;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * view1 and view2 are stored as viewOne and viewTwo; bind fills them from ids view_1 and view_2.
   */
  private DialogWrangingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCancel, @NonNull TextView textViewMessage,
      @NonNull TextView textViewOK, @NonNull TextView textViewTitle, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.textViewCancel = textViewCancel;
    this.textViewMessage = textViewMessage;
    this.textViewOK = textViewOK;
    this.textViewTitle = textViewTitle;
    this.viewOne = view1;
    this.viewTwo = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrangingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrangingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot keeps LayoutInflater returning the inflated root rather than parent;
    // parent only supplies its layout params.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.dialog_wranging, parent, false);
    // A true flag needs a non-null parent, otherwise addView runs on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrangingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and break out at the first null with id on that view, e.g. a
    // layout lacking textViewOK and view_2 reports textViewOK.
    missingId: {
      id = R.id.textViewCancel;
      TextView textViewCancel = (TextView) rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewMessage;
      TextView textViewMessage = (TextView) rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewOK;
      TextView textViewOK = (TextView) rootView.findViewById(id);
      if (textViewOK == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.view_1;
      // No cast is needed because the field type is View, so any view type with this id satisfies
      // the lookup.
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.view_2;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      return new DialogWrangingBinding((ConstraintLayout) rootView, textViewCancel, textViewMessage,
          textViewOK, textViewTitle, viewOne, viewTwo);
    }
    // Reached only through a break; getResourceName gives the full name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
