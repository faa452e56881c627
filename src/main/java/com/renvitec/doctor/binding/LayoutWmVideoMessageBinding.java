/*
 * Binds the layout_wm_video_message layout, whose root is itself a single TextView. Both the root
 * field and the textView field point at that same view, so nothing is searched by id and the only
 * possible failures are a null or wrongly typed root.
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

public final class LayoutWmVideoMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutWmVideoMessageBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the same object as the textView field.
    return rootView;
  }

  @NonNull
  public static LayoutWmVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWmVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wm_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWmVideoMessageBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the one case checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the only content view. A root of any other class throws
    // ClassCastException here, before the binding is built.
    TextView textView = (TextView) rootView;

    return new LayoutWmVideoMessageBinding((TextView) rootView, textView);
  }
}
