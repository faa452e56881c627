/*
 * Binds the patient list screen: under a ConstraintLayout root sit a top navigation bar, an app
 * bar with tabs, a view pager, search and more icons, a default LinearLayout and two TextViews.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, and calls
 * bind. bind looks up the nine children one after another and throws an exception naming the first
 * one not found. The finished binding exposes these views through final fields, and getRoot
 * returns the root for use as the screen's content.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.docwenzhou2.R;

import io.rong.imkit.plugin.image.HackyViewPager;

public final class PatientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewSearch;

  @NonNull
  public final HackyViewPager viewPager;

  private PatientListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView imageViewMore, @NonNull ImageView imageViewSearch,
      @NonNull LinearLayout layoutDefault, @NonNull TopNavigation navigation, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewSearch,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageViewMore = imageViewMore;
    this.imageViewSearch = imageViewSearch;
    this.layoutDefault = layoutDefault;
    this.navigation = navigation;
    this.tabLayout = tabLayout;
    this.textViewConfirm = textViewConfirm;
    this.textViewSearch = textViewSearch;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through a fully qualified R class, while most IDs in bind come from the
    // imported R. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; if navigation is absent, id holds the navigation ID when the
    // block breaks, and tabLayout and the views after it are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(R.id.imageViewMore);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = rootView.findViewById(R.id.imageViewSearch);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      LinearLayout layoutDefault = rootView.findViewById(R.id.layoutDefault);
      if (layoutDefault == null) {
        break missingId;
      }

      // The navigation and viewPager IDs are read from another package's R class, not from the
      // imported one used for the other views.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(R.id.textViewConfirm);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewSearch;
      TextView textViewSearch = rootView.findViewById(R.id.textViewSearch);
      if (textViewSearch == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.viewPager;
      // findViewById takes its type from the assignment, so a view of another class under this ID
      // throws ClassCastException instead of returning null and reaching the missing-view path.
      HackyViewPager viewPager = rootView.findViewById(com.telnerex.login.R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new PatientListBinding((ConstraintLayout) rootView, appBarLayout, imageViewMore,
          imageViewSearch, layoutDefault, navigation, tabLayout, textViewConfirm, textViewSearch,
          viewPager);
    }
    // The message is built from the resource name of whichever ID was recorded last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
