/*
 * Gives typed access to the item_big_image_text_h layout: a ConstraintLayout root holding one
 * RoundImageView and three TextViews. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. The binding then keeps the root and the four children as final references for the
 * caller.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class BigImageTextBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RoundImageView imageIcon;

  @androidx.annotation.NonNull
  public final TextView textContent;

  @androidx.annotation.NonNull
  public final TextView textGrade;

  @androidx.annotation.NonNull
  public final TextView textLocale;

  private BigImageTextBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull RoundImageView imageIcon, @androidx.annotation.NonNull TextView textContent,
      @androidx.annotation.NonNull TextView textGrade, @androidx.annotation.NonNull TextView textLocale) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
    this.textGrade = textGrade;
    this.textLocale = textLocale;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BigImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BigImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here makes inflate return the layout's root instead of parent; the
    // optional addView then attaches it by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_big_image_text_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BigImageTextBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.imageIcon;
      // findViewById searches rootView and all its descendants, so the id may sit at any depth.
      RoundImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_grade;
      TextView textGrade = rootView.findViewById(id);
      if (textGrade == null) {
        break missingId;
      }

      id = R.id.text_locale;
      TextView textLocale = rootView.findViewById(id);
      if (textLocale == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BigImageTextBinding((ConstraintLayout) rootView, imageIcon, textContent, textGrade,
          textLocale);
    }
    // id still holds the last id tried, e.g. R.id.text_grade if the first two lookups succeeded,
    // so the message names exactly the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
