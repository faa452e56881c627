/*
 * Holds typed references to the views of the activity_article_clssify layout: a RelativeLayout
 * root with an empty view, a top navigation bar, a RecyclerView and a WMRefreshLayout. Both
 * inflate methods inflate that layout and end in bind, and callers with an already inflated root
 * can call bind directly. bind looks up each required view in a fixed order and builds the
 * immutable holder only when all four are found. Otherwise it throws with the resource name of the
 * first missing ID.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.ui_library.widget.EmptyView;

public final class ActivityArticleClassifyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot as a RelativeLayout, so bind's cast fixes the
   * root type the layout must use.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WMRefreshLayout refreshLayout;

  private ActivityArticleClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull WMRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false gives the root layout params from parent without
    // attaching it; the optional addView follows, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_article_clssify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleClassifyBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      // The empty view is checked first, so when it and later views are all missing the error
      // names empty_view only.
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The navigation ID is taken from the com.telnerex.login R class, so the layout must use that
      // same ID.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WMRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityArticleClassifyBinding((RelativeLayout) rootView, emptyView, navigation,
          recyclerView, refreshLayout);
    }
    // This line is reached only through a break, so id always holds the lookup that failed.
    // getResourceName turns that number into its full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
