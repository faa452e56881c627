/*
 * Binds item_select_city, whose root is a single TextView. inflate builds it detached and
 * optionally adds it to the parent, and bind, with no id lookups, stores that TextView as both
 * root and textView.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class SelectCityItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final TextView root;

  @androidx.annotation.NonNull
  public final TextView textView;

  private SelectCityItemBinding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SelectCityItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SelectCityItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the TextView root, not the parent, reaches bind; attachToParent true
    // needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.item_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SelectCityItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The only null check in bind; a null rootView throws NullPointerException with the message
    // rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");
    TextView textView = (TextView) rootView;
    return new SelectCityItemBinding(textView, textView);
  }
}
