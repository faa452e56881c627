/*
 * Binds the activity_indentification_verify layout, whose FrameLayout root carries a single
 * required WMExceptionView. inflate inflates the layout and defers to bind, which checks that one
 * child and wraps it together with the root. If the child is absent, bind throws with that ID's
 * resource name.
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
import com.renvitec.ui.widget.WMExceptionView;

public final class ActivityIndentificationVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WMExceptionView exceptionView;

  /**
   * Only bind calls this, after confirming exceptionView is non-null.
   */
  private ActivityIndentificationVerifyBinding(@NonNull FrameLayout rootView,
      @NonNull WMExceptionView exceptionView) {
    this.rootView = rootView;
    this.exceptionView = exceptionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndentificationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndentificationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_indentification_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndentificationVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.exception_view;
      WMExceptionView exceptionView = rootView.findViewById(id);
      if (exceptionView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException even though the child lookup passed.
      return new ActivityIndentificationVerifyBinding((FrameLayout) rootView, exceptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
