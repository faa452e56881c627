/*
 * Binds the fragment_assistant_header_space layout, whose root is a FrameLayout and whose children
 * get no fields of their own here. Either inflate overload builds the view tree and passes it to
 * bind, and bind only wraps the root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantHeaderSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AssistantHeaderSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout params for
    // the root. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_assistant_header_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantHeaderSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a FrameLayout, and any other view type throws
    // ClassCastException here.
    return new AssistantHeaderSpaceBinding((FrameLayout) rootView);
  }
}
