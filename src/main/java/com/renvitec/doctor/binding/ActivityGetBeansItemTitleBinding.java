/*
 * Binds a layout whose root is itself the only bound view, a single TextView. No lookups are done:
 * bind casts the given view and stores it twice, as the root and as textTitle, so both fields
 * always refer to the same object.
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

public final class ActivityGetBeansItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textTitle;

  private ActivityGetBeansItemTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetBeansItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetBeansItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_beans_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetBeansItemTitleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected up front with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view fails this cast with ClassCastException rather
    // than with a missing-view error.
    TextView textTitle = (TextView) rootView;

    return new ActivityGetBeansItemTitleBinding((TextView) rootView, textTitle);
  }
}
