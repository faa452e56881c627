/*
 * Gives typed access to the views of the consulting services list layout: a LinearLayout root
 * holding an arrow icon, a tab container with its TabLayout, a refresh layout and a RecyclerView.
 * You can use inflate, which builds the view tree and passes its root to bind, or call bind on a
 * root that already exists. bind finds each required child by id and builds the holder only when
 * all five are present. Every field is final and set once in the private constructor, so a binding
 * keeps the tree it was made from.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ConsultingServicesListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView arrowIcon;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SuperRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout tabContainer;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  private ConsultingServicesListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView ivArrow,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SuperRefreshLayout refreshLayout,
      @androidx.annotation.NonNull ConstraintLayout tabConstraintLayout,
      @androidx.annotation.NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.arrowIcon = ivArrow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabContainer = tabConstraintLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConsultingServicesListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConsultingServicesListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With true, the inflater would return the parent rather than the
    // layout root, and bind would then search and cast the wrong view. The parent is still passed
    // so the root gets layout params that match it.
    View root = inflater.inflate(R.layout.activity_consulting_services_list, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConsultingServicesListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves the id of the first view not found. The
    // order is arrow, recycler, refresh layout, tab container, tab layout. If the first two are
    // missing, only the arrow is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // This and the refreshLayout and tabLayout ids are read from com.renvitec.docwenzhou2.R, not
      // the local R.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabConstraintLayout = rootView.findViewById(id);
      if (tabConstraintLayout == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ConsultingServicesListBinding((LinearLayout) rootView, ivArrow, recyclerView,
          refreshLayout, tabConstraintLayout, tabLayout);
    }
    // Turns the numeric id into its full resource name so the message says which view is missing
    // rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
