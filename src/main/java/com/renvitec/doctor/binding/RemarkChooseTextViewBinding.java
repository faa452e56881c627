/*
 * Binds the remark_choose_text_view layout, whose root is itself a TextView with no child views to
 * look up, so bind only checks and casts the root.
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

public final class RemarkChooseTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RemarkChooseTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemarkChooseTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemarkChooseTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null, since the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.remark_choose_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemarkChooseTextViewBinding bind(@NonNull View rootView) {
    // Null input throws a NullPointerException with the message rootView. A non-null view that is
    // not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RemarkChooseTextViewBinding((TextView) rootView);
  }
}
