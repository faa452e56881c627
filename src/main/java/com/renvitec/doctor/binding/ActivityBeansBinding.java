/*
 * Wraps an inflated activity_beans layout so that callers reach its navigation bar, list and
 * refresh container through typed final fields instead of repeated lookups. Callers either use one
 * of the two inflate methods, which both end in bind, or pass a root they inflated themselves
 * straight to bind. bind resolves each required child by id in a fixed order and builds the object
 * only when all three exist. Otherwise it throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

/**
 * Binding for activity_beans; the layout comes from com.renvitec.doctor.R while the navigation id
 * comes from com.telnerex.login.R, the R imported here.
 */
public final class ActivityBeansBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  private ActivityBeansBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TopNavigation navigation, @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityBeansBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityBeansBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout root rather than the
    // parent. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_beans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityBeansBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.doctor.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.doctor.R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityBeansBinding((ConstraintLayout) rootView, navigation, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
