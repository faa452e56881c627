/*
 * Binds the fragment_blood_record_by_week layout, collecting thirteen child views into one object
 * on a RelativeLayout root. These are five TextViews, three RelativeLayouts, an HhEmptyView, a
 * RecyclerView, a WMRefreshLayout, a TopNavigation and a CardView. Both inflate overloads hand the
 * root to bind, which checks each child in a fixed order and stops at the first one missing with a
 * NullPointerException that names it. The ids come from two different R classes, so each lookup
 * must use the class that declares that id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.doctor.widget.HhEmptyView;

public final class FragmentBloodRecordByWeekBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLastWeek;

  @NonNull
  public final TextView btnNextWeek;

  @NonNull
  public final HhEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WMRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDateSelector;

  @NonNull
  public final RelativeLayout rlRootLastWeek;

  @NonNull
  public final RelativeLayout rlRootNextWeek;

  @NonNull
  public final TopNavigation topNavigation;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final CardView weekCardView;

  /**
   * Parameters arrive in the same order bind finds them, which is alphabetical by field name.
   * Adding a view means inserting it at the matching place in the fields, this signature and the
   * final constructor call in bind.
   */
  private FragmentBloodRecordByWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLastWeek, @NonNull TextView btnNextWeek, @NonNull HhEmptyView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull WMRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlDateSelector, @NonNull RelativeLayout rlRootLastWeek,
      @NonNull RelativeLayout rlRootNextWeek, @NonNull TopNavigation topNavigation,
      @NonNull TextView tvCenterText, @NonNull TextView tvFrom, @NonNull TextView tvTo,
      @NonNull CardView weekCardView) {
    this.rootView = rootView;
    this.btnLastWeek = btnLastWeek;
    this.btnNextWeek = btnNextWeek;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlDateSelector = rlDateSelector;
    this.rlRootLastWeek = rlRootLastWeek;
    this.rlRootNextWeek = rlRootNextWeek;
    this.topNavigation = topNavigation;
    this.tvCenterText = tvCenterText;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.weekCardView = weekCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodRecordByWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodRecordByWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout parameters built for parent but is not attached yet; the step below
    // adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blood_record_by_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodRecordByWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Thirteen lookups run in sequence. The first null result breaks out with id still naming that
    // view, so later children are not searched at all.
    missingId: {
      id = R.id.btnLastWeek;
      TextView btnLastWeek = rootView.findViewById(R.id.btnLastWeek);
      if (btnLastWeek == null) {
        break missingId;
      }

      id = R.id.btnNextWeek;
      TextView btnNextWeek = rootView.findViewById(R.id.btnNextWeek);
      if (btnNextWeek == null) {
        break missingId;
      }

      id = R.id.emptyView;
      HhEmptyView emptyView = rootView.findViewById(R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      // This id, the next one and the topNavigation id are taken from a separate R class rather
      // than the imported one. findViewById matches only when the integer equals the id the
      // inflated layout assigned.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      WMRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlDateSelector;
      RelativeLayout rlDateSelector = rootView.findViewById(R.id.rlDateSelector);
      if (rlDateSelector == null) {
        break missingId;
      }

      id = R.id.rlRootLastWeek;
      RelativeLayout rlRootLastWeek = rootView.findViewById(R.id.rlRootLastWeek);
      if (rlRootLastWeek == null) {
        break missingId;
      }

      id = R.id.rlRootNextWeek;
      RelativeLayout rlRootNextWeek = rootView.findViewById(R.id.rlRootNextWeek);
      if (rlRootNextWeek == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.topNavigation;
      TopNavigation topNavigation = rootView.findViewById(com.renvitec.docwenzhou2.R.id.topNavigation);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.tvCenterText;
      TextView tvCenterText = rootView.findViewById(R.id.tvCenterText);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = rootView.findViewById(R.id.tvFrom);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(R.id.tvTo);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.weekCardView;
      CardView weekCardView = rootView.findViewById(R.id.weekCardView);
      if (weekCardView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragmentBloodRecordByWeekBinding((RelativeLayout) rootView, btnLastWeek,
          btnNextWeek, emptyView, recyclerView, refreshLayout, rlDateSelector, rlRootLastWeek,
          rlRootNextWeek, topNavigation, tvCenterText, tvFrom, tvTo, weekCardView);
    }
    // Example: if every lookup through rlDateSelector succeeds but rlRootLastWeek is null, id was
    // last set to R.id.rlRootLastWeek. The message then names that entry, and no later entry is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
