/*
 * Gives typed access to the two child views of the recycler_item_article_clsfy_item layout and to
 * its ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up the image and the text by id and wraps them in one object with final fields, so callers
 * that inflate fresh and callers that bind an existing tree fail the same way when an id is
 * absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ArticleClsfyItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;


  @androidx.annotation.NonNull
  public final ImageView selectImage;


  @androidx.annotation.NonNull
  public final TextView nameText;

  private ArticleClsfyItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView ivSelect, @androidx.annotation.NonNull TextView tvName) {
    this.rootView = rootView;
    this.selectImage = ivSelect;
    this.nameText = tvName;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ArticleClsfyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticleClsfyItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it. Adding is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_item_article_clsfy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ArticleClsfyItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ArticleClsfyItemBinding((ConstraintLayout) rootView, ivSelect, tvName);
    }
    // id still holds the constant that was assigned last, so the message names exactly the lookup
    // that returned null, e.g. tvName when only the text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
