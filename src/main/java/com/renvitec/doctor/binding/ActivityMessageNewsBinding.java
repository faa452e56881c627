/*
 * Binds the activity_message_news layout's empty view, top navigation, list and refresh container
 * to typed fields. Both inflate overloads end in bind, which searches the root for those four
 * children in a fixed order. When all four are found it returns a binding whose getRoot is the
 * RelativeLayout root. Otherwise the first missing view stops the search and a
 * NullPointerException carrying its resource name is raised.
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
import com.renvitec.ui_library.widget.EmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityMessageNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  private ActivityMessageNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_message_news, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order decides the error: with empty_view present and navigation absent, id holds
    // navigation's id at the break, and recycler_view and refresh_layout are not looked up.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityMessageNewsBinding((RelativeLayout) rootView, emptyView, navigation,
          recyclerView, refreshLayout);
    }
    // Reached only through a break; getResourceName expands id to its package:type/entry name, so
    // if only refresh_layout is missing the message ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
