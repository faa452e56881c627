/*
 * Binds the pop_window_insert_drug layout, whose single required child is an ImageView, and
 * provides inflate and bind entry points that end in the same checked lookup.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class PopWindowInsertDrugBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootLayout;

  /**
   * Filled from the view with id item0.
   */
  @androidx.annotation.NonNull
  public final ImageView image;

  private PopWindowInsertDrugBinding(@androidx.annotation.NonNull FrameLayout rootLayout,
      @androidx.annotation.NonNull ImageView image) {
    this.rootLayout = rootLayout;
    this.image = image;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static PopWindowInsertDrugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopWindowInsertDrugBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; it is attached
    // separately when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_insert_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopWindowInsertDrugBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing item0 is the only way to reach the throw.
      id = R.id.item0;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout for this cast to succeed.
      return new PopWindowInsertDrugBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
