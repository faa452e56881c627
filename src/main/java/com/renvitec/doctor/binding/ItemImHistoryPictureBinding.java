/*
 * Binds the image and state text of one layout whose root is a ConstraintLayout, giving callers
 * both views without repeated lookups. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then call bind. bind resolves the two ids in order, stops at the
 * first one absent, and casts the root only once both are found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemImHistoryPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView textViewState;

  private ItemImHistoryPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imageView, @NonNull TextView textViewState) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewState = textViewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImHistoryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImHistoryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the method return the item's own root even when a parent is given,
    // and the parent is only used to build matching layout params.
    View root = inflater.inflate(R.layout.item_im_history_picture, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImHistoryPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.imageView;
      // The looked-up view must be an ImageFilterView; a plain image view under this id would fail
      // the implicit cast at assignment.
      ImageFilterView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewState;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-ConstraintLayout root throws
      // ClassCastException only when both views exist.
      return new ItemImHistoryPictureBinding((ConstraintLayout) rootView, imageView, textViewState);
    }
    // id is left at the lookup that failed, so the exception message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
