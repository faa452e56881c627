/*
 * Wraps the layout assistant_contnet_open_view_done, whose root is a single TextView, in a
 * ViewBinding; both inflate overloads end in bind, which only checks for null and casts.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantContentOpenViewDoneBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final TextView rootView;

  private AssistantContentOpenViewDoneBinding(@androidx.annotation.NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenViewDoneBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenViewDoneBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the call returns the layout root, not the parent; addView
    // attaches it afterwards and throws NullPointerException if attachToParent is true but parent
    // is null.
    View root = inflater.inflate(R.layout.assistant_contnet_open_view_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AssistantContentOpenViewDoneBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new AssistantContentOpenViewDoneBinding((TextView) rootView);
  }
}
