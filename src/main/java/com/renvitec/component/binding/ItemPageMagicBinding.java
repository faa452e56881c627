/*
 * Binds item_page_magic, whose root is itself a SlideLayout, so no child lookups are made. bind
 * checks for null and casts the root. The resulting instance returns the same object from
 * getRoot() and from slideView.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.component.widget.SlideLayout;

public final class ItemPageMagicBinding implements ViewBinding {
  @NonNull
  private final SlideLayout rootView;

  @NonNull
  public final SlideLayout slideView;

  private ItemPageMagicBinding(@NonNull SlideLayout rootView, @NonNull SlideLayout slideView) {
    this.rootView = rootView;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false applies parent's layout parameters; if attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_page_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageMagicBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SlideLayout. The same reference is passed as
    // both constructor arguments, so slideView and rootView are one view.
    SlideLayout slideLayout = (SlideLayout) rootView;

    return new ItemPageMagicBinding((SlideLayout) rootView, slideLayout);
  }
}
