/*
 * Binds a screen layout holding a toolbar, a title text, a refresh container, a list and an
 * empty-state view, and exposes each as a final field next to the RelativeLayout root. Callers get
 * an instance from either inflate overload or from bind on an existing tree. bind is the one place
 * where the five children are located and checked, and it throws if any of them is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.ui_library.widget.EmptyView;

public final class BloodReportListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final EmptyView emptyView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final WMRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Parameters are assigned by position, so the argument order in bind must stay in step with this
   * list; tvTitle fills the field title.
   */
  private BloodReportListBinding(
      @androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull EmptyView emptyView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull WMRefreshLayout refreshLayout,
      @androidx.annotation.NonNull Toolbar toolBar,
      @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
    this.title = tvTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BloodReportListBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout_ attributes have no
    // parent to resolve against and the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BloodReportListBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView only when asked; a true
    // attachToParent with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BloodReportListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step records the id it is about to look up before calling findViewById, so a failed
    // lookup breaks out with id naming that view. With empty_view present but recycler_view
    // missing, id holds the recycler_view id and the three later lookups never run.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      WMRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(R.id.tvTitle);
      if (title == null) {
        break missingId;
      }

      return new BloodReportListBinding((RelativeLayout) rootView, emptyView, recyclerView, refreshLayout, toolBar, title);
    }
    // Reached only through a break; the numeric id becomes its full resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
