/*
 * Gives typed access to the views of the activity_answer_list layout. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up each required child by id and returns a
 * holder whose public fields point to those views. The holder keeps only these references. A
 * layout that lacks any of the four ids fails inside bind, not later when a field is read.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityAnswerListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout emptyView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final TopNavigation toolBar;

  private ActivityAnswerListBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout emptyView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull TopNavigation toolBar) {
    this.root = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityAnswerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no container, so it gets no layout params from
    // one until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAnswerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the attach
    // happens through addView below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAnswerListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step stores its id in id before checking the result. When a view is missing, the break
    // leaves id set to that view's id, so the error names the first missing view in the order
    // empty_view, recycler_view, refresh_layout, tool_bar.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a FrameLayout; passing a child view or another
      // layout's root throws ClassCastException.
      return new ActivityAnswerListBinding((FrameLayout) rootView, emptyView, recyclerView,
          refreshLayout, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
