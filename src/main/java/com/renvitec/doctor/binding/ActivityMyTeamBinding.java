/*
 * Provides typed access to the my-team screen: an empty-state view, a top navigation bar, a list
 * inside a refresh layout, and two text views. bind checks six ids in a fixed order and stops at
 * the first one not found, reporting it by resource name. Otherwise it passes all six views, plus
 * the root cast to ConstraintLayout, into the private constructor. The ids are drawn from three
 * generated R classes: this package's and two others.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.HhEmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityMyTeamBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final HhEmptyView emptyView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView textViewTop;

  private ActivityMyTeamBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull HhEmptyView emptyView, @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull TextView textViewTip, @androidx.annotation.NonNull TextView textViewTop) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewTip = textViewTip;
    this.textViewTop = textViewTop;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMyTeamBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // This shortcut gives no parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMyTeamBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityMyTeamBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyView;
      HhEmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      // The navigation id is read from another package's R class; the value stored in id is what
      // the exception names if this lookup fails.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // The next three lookups use ids from a third R class. The check order decides which id is
      // reported when several are missing: if both recyclerView and textViewTop are absent, only
      // recyclerView is named.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTop;
      TextView textViewTop = rootView.findViewById(R.id.textViewTop);
      if (textViewTop == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityMyTeamBinding((ConstraintLayout) rootView, emptyView, navigation,
          recyclerView, refreshLayout, textViewTip, textViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
