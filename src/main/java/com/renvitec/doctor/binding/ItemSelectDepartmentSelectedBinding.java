/*
 * Binding for the selected-department item, whose layout root is a single TextView that serves as
 * both the root and the text field. bind does no id lookup: it rejects a null root and casts the
 * root once for each field.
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

public final class ItemSelectDepartmentSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ItemSelectDepartmentSelectedBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDepartmentSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDepartmentSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_select_department_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDepartmentSelectedBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named rootView before the cast, since
    // casting null would otherwise succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ItemSelectDepartmentSelectedBinding((TextView) rootView, textView);
  }
}
