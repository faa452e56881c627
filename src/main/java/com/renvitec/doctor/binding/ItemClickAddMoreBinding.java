/*
 * Wraps a layout whose root is a single TextView. The same view is exposed both as the root and as
 * the textView field. The inflate overloads create the view, optionally add it to a parent, and
 * call bind, which only checks and casts.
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

public final class ItemClickAddMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemClickAddMoreBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClickAddMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned root the TextView itself rather than the parent.
    View root = inflater.inflate(R.layout.item_click_add_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickAddMoreBinding bind(@NonNull View rootView) {
    // With no id lookups to fail first, this explicit check is what stops a null root, which would
    // otherwise pass the cast below and reach the constructor.
    Objects.requireNonNull(rootView, "rootView");
    // A root of any other view type throws ClassCastException here; no missing-view path exists
    // because no ids are looked up.
    TextView textView = (TextView) rootView;

    return new ItemClickAddMoreBinding((TextView) rootView, textView);
  }
}
