/*
 * Binds the views of the activity_blood_mgr layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload parses the layout and hands its root to bind.
 * bind searches that root for five child views in a fixed order, then either builds the binding or
 * throws naming the first view it could not find. Each public field and the root are set once, in
 * the private constructor.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class ActivityBloodMgrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBloodMgrBinding(@NonNull RelativeLayout rootView, @NonNull View tabDivider,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same RelativeLayout that bind received, so the binding and the view tree share one
   * root.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when parent is
    // given; parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_blood_mgr, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodMgrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming that view; if tabDivider is found but tabLayout is not, the message names
    // tabLayout and the last three lookups never run.
    missingId: {
      id = R.id.tabDivider;
      View tabDivider = rootView.findViewById(R.id.tabDivider);
      if (tabDivider == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(com.telnerex.login.R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's root; any other view type throws
      // ClassCastException.
      return new ActivityBloodMgrBinding((RelativeLayout) rootView, tabDivider, tabLayout, toolBar,
          tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
