/*
 * Binds the views of the activity_all_patients layout to typed fields, so callers can reach them
 * without looking each one up again. Both inflate methods end in bind, and a caller can also pass
 * an already inflated root straight to bind. bind looks up five ids in a fixed order and builds
 * the binding only if all of them resolve; otherwise it throws, naming the first id that failed.
 * Every field is final, so an instance stays tied to the one view tree it was built from.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityAllPatientsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final Button button;

  @androidx.annotation.NonNull
  public final LinearLayout emptyView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  private ActivityAllPatientsBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull Button button, @androidx.annotation.NonNull LinearLayout emptyView,
      @androidx.annotation.NonNull TopNavigation navigation, @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.button = button;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as FrameLayout rather than the plain View
    // that ViewBinding declares.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityAllPatientsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root get no layout params, and
    // nothing is attached, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAllPatientsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent and
    // still return the layout's own root, which bind needs. If attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_all_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAllPatientsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // This id is read from com.telnerex.login.R, not the imported R, so the layout must use the
      // navigation id from that class for the lookup to succeed.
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
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityAllPatientsBinding((FrameLayout) rootView, button, emptyView, navigation,
          recyclerView, refreshLayout);
    }
    // getResourceName gives the id's package:type/entry name, so a missing refresh_layout is
    // reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
