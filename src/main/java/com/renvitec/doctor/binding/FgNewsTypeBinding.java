/*
 * Binds the fg_news_type layout, whose root is a WMRefreshLayout wrapping a RecyclerView. The
 * inflate overloads build the tree and hand it to bind, which finds the RecyclerView by id and
 * reuses the root itself as the refresh layout, so only one lookup can fail.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;

public final class FgNewsTypeBinding implements ViewBinding {
  /**
   * After bind this is the same object as refreshLayout; getRoot and the field are two routes to
   * one view.
   */
  @NonNull
  private final WMRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WMRefreshLayout refreshLayout;

  private FgNewsTypeBinding(@NonNull WMRefreshLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull WMRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public WMRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgNewsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgNewsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the view is added explicitly when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fg_news_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNewsTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only id lookup in bind; if recycler_view is absent, the error below names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself serves as the refresh layout
      WMRefreshLayout refreshLayout = (WMRefreshLayout) rootView;

      // Both constructor arguments for the root are the same cast object, so the layout's top
      // element must be a WMRefreshLayout or a ClassCastException is thrown.
      return new FgNewsTypeBinding((WMRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    // Reachable only through the single break above, so id here is always R.id.recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
