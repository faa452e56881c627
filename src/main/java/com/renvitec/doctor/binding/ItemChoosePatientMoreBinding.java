/*
 * Binds a layout whose whole content is a single TextView at the root. bind casts the root and
 * stores it twice, as the private root and as textView. getRoot() and textView therefore return
 * the same object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvitec.doctor.R;

/**
 * Holds the views of {@code layout/item_choose_patient_more.xml} by ID.
 */
public final class ItemChoosePatientMoreBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final TextView rootView;

  @androidx.annotation.NonNull
  public final TextView textView;

  private ItemChoosePatientMoreBinding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemChoosePatientMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemChoosePatientMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_patient_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemChoosePatientMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // Gives an explicit error naming the parameter, because the cast below would otherwise fail
    // with a less clear exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no ID lookup is needed. A root of any other class throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    // The same TextView fills both constructor arguments, so setting text through textView changes
    // the root view.
    return new ItemChoosePatientMoreBinding((TextView) rootView, textView);
  }
}
