/*
 * Binds the item_text_text_arrow_h layout: a ConstraintLayout root with three TextViews,
 * text_right, tv_sub_title and tv_title. The inflate overloads create the tree and pass its root
 * to bind, which resolves the children in that order and returns them with the root as final
 * public fields. The first absent child stops binding with a NullPointerException that names it.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class TextTextArrowBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView textRight;

  @androidx.annotation.NonNull
  public final TextView tvSubTitle;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private TextTextArrowBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView textRight, @androidx.annotation.NonNull TextView tvSubTitle,
      @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.textRight = textRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TextTextArrowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is built with no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextTextArrowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_text_text_arrow_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextTextArrowBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      // text_right is tried first, so if every child is missing the error names text_right.
      id = R.id.text_right;
      TextView textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TextTextArrowBinding((ConstraintLayout) rootView, textRight, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
