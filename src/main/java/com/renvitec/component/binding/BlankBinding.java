/*
 * Binds the item_blank layout and exposes its root View under two names, getRoot and the public
 * rootAlias field, which refer to the same object. No children are looked up, so bind accepts any
 * non-null View.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

import java.util.Objects;

public final class BlankBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final View rootView;

  @androidx.annotation.NonNull
  public final View rootAlias;

  private BlankBinding(@androidx.annotation.NonNull View rootView, @androidx.annotation.NonNull View rootAlias) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BlankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BlankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BlankBinding bind(@androidx.annotation.NonNull View rootView) {
    // Throws NullPointerException with the message rootView for a null argument; it is the only
    // check made.
    Objects.requireNonNull(rootView, "rootView");

    // The alias is the very same object, not a copy or a child.
    View view = rootView;

    return new BlankBinding(rootView, view);
  }
}
