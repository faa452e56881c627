/*
 * Wraps a layout whose root is itself a single TextView, so the binding's root and its text field
 * are the same view object. Unlike the dialog and screen bindings, bind does no ID lookup and
 * simply casts the view it is given.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class SelectItemNormalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private SelectItemNormalBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text = text1;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemNormalBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is "rootView". The cast
    // then throws ClassCastException if the root is not a TextView.
    Objects.requireNonNull(rootView, "rootView");
    TextView text = (TextView) rootView;
    return new SelectItemNormalBinding(text, text);
  }
}
