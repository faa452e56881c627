/*
 * Binds the activity_blood_list_by_day layout to typed final fields for a button, a FrameLayout, a
 * TopNavigation and a second RelativeLayout under a RelativeLayout root. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by id and hands
 * them to the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Fields are set once, so each binding always reflects the tree it was built from.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityBloodListByDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button seeAllButton;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RelativeLayout seeAllLayout;

  /**
   * Parameters keep the layout id names (btnSeeAll, flContentRoot, rlSeeAll), while the fields
   * drop the prefixes. bind is the only caller, so every argument has already been checked for
   * null.
   */
  private ActivityBloodListByDayBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSeeAll, @NonNull FrameLayout flContentRoot,
      @NonNull TopNavigation navigation, @NonNull RelativeLayout rlSeeAll) {
    this.rootView = rootView;
    this.seeAllButton = btnSeeAll;
    this.contentRoot = flContentRoot;
    this.navigation = navigation;
    this.seeAllLayout = rlSeeAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodListByDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodListByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater make layout params for that
    // parent. Adding the view is left to the explicit addView, so the root used for bind is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_blood_list_by_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodListByDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. If both btnSeeAll and rlSeeAll are
    // absent, only btnSeeAll is named.
    missingId: {
      id = R.id.btnSeeAll;
      Button seeAllButton = rootView.findViewById(id);
      if (seeAllButton == null) {
        break missingId;
      }

      id = R.id.flContentRoot;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      // This id comes from the com.telnerex.login module's R class rather than this module's, so
      // renaming or removing it there breaks this lookup.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rlSeeAll;
      RelativeLayout seeAllLayout = rootView.findViewById(id);
      if (seeAllLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityBloodListByDayBinding((RelativeLayout) rootView, seeAllButton, contentRoot,
          navigation, seeAllLayout);
    }
    // getResourceName turns the id that failed into a package:type/entry string, which makes the
    // message name the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
