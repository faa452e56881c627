/*
 * Binds the workbench screen, whose FrameLayout root holds an exception view, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads inflate without attaching, add the root to parent
 * only when asked, and then hand the root to bind. bind fetches each required child by id and
 * throws with the resource name of the first one missing. The root is exposed twice, through
 * getRoot and through the rootLayout field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.widget.WMExceptionView;

public final class FragmentNewWorkbenchBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final WMExceptionView exceptionView;

  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final FrameLayout rootLayout;

  @androidx.annotation.NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentNewWorkbenchBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull WMExceptionView exceptionView,
      @androidx.annotation.NonNull RecyclerView recycleView, @androidx.annotation.NonNull FrameLayout rootLayout,
      @androidx.annotation.NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.exceptionView = exceptionView;
    this.recycleView = recycleView;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentNewWorkbenchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent supplies layout params and addView
    // is never called.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentNewWorkbenchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own top view, which is what bind
    // needs, rather than parent. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentNewWorkbenchBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.exception_view;
      WMExceptionView exceptionView = (WMExceptionView) rootView.findViewById(id);
      if (exceptionView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup, so it can never be missing and id is
      // left unchanged. The cast requires the layout's top view to be a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentNewWorkbenchBinding((FrameLayout) rootView, exceptionView, recycleView,
          rootLayout, swipeRefreshLayout);
    }
    // getResourceName makes the message show the missing view's resource name instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
