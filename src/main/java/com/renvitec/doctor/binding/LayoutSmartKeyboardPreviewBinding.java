/*
 * Wraps the layout_smart_keyboard_preview layout, whose whole tree is a single TextView, so the
 * binding exposes only that root. inflate creates it, and bind casts it without any id lookup.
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

public final class LayoutSmartKeyboardPreviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSmartKeyboardPreviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartKeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartKeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the TextView itself is what bind receives,
    // attached or not.
    View root = inflater.inflate(R.layout.layout_smart_keyboard_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartKeyboardPreviewBinding bind(@NonNull View rootView) {
    // With no id to report, the exception carries the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new LayoutSmartKeyboardPreviewBinding((TextView) rootView);
  }
}
