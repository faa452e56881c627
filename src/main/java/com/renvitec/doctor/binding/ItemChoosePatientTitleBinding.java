/*
 * Binds a layout that is a single TextView, so the root and the textView field are the same object
 * and bind does no id lookups. inflate creates the view detached, optionally adds it to parent,
 * and then wraps it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemChoosePatientTitleBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final TextView rootView;

  @androidx.annotation.NonNull
  public final TextView textView;

  private ItemChoosePatientTitleBinding(@androidx.annotation.NonNull TextView rootView,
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
  public static ItemChoosePatientTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemChoosePatientTitleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the TextView itself. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_patient_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemChoosePatientTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // The explicit null check is needed because, with no child lookups, nothing else would reject
    // a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root that is not a TextView fails with ClassCastException
    // rather than the missing-view error used by the other bindings.
    TextView textView = (TextView) rootView;

    return new ItemChoosePatientTitleBinding((TextView) rootView, textView);
  }
}
