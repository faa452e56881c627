/*
 * Binds the activity_beans_detail layout and exposes its navigation bar, list and refresh layout
 * as final fields beside the ConstraintLayout root. Both inflate overloads end in bind. bind
 * checks the three ids in order and either builds the binding or throws with the name of the first
 * absent one. Each id constant comes from a generated R class and must match an id actually
 * present in the inflated tree.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

import androidx.viewbinding.ViewBinding;

public final class BeansDetailBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;


  @androidx.annotation.NonNull
  public final TopNavigation navigation;


  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;


  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  private BeansDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView,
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
  public static BeansDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller is responsible
    // for attaching it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BeansDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.renvitec.doctor.R while the unqualified R here is
    // com.telnerex.login.R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_beans_detail, parent, false);
    // With attachToParent true, a null parent reaches addView and throws NullPointerException, so
    // a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static BeansDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // navigation is looked up through com.telnerex.login.R, unlike the other two ids, which are
      // qualified with com.renvitec.doctor.R.
      id = R.id.navigation;
      // findViewById infers its return type from the assignment. A view with this id that is not a
      // TopNavigation therefore throws ClassCastException instead of taking the missing-view path.
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast assumes that activity_beans_detail has a ConstraintLayout at its top; a
      // different root type throws ClassCastException.
      return new BeansDetailBinding((ConstraintLayout) rootView, navigation, recyclerView,
          refreshLayout);
    }
    // The label missingId and this local share a name legally, because Java keeps labels apart
    // from variables. id holds the failed constant, e.g. refresh_layout when only that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
