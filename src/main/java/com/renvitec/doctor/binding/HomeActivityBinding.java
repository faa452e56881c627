/*
 * Binds the home activity layout: a FrameLayout root that holds a bottom bar and a ViewPager2.
 * inflate loads the layout and delegates to bind. bind looks up both views by id and either
 * returns an instance holding them or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvitec.doctor.R;
import com.renvitec.ui.bottomnavigation.BottomBarLayout;

public final class HomeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomBarLayout bottomBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull BottomBarLayout bottomBarLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params, and attaching is done by the addView below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_bar_layout;
      // The bottom bar is checked first, so if both views are missing the exception names
      // bottom_bar_layout.
      BottomBarLayout bottomBarLayout = rootView.findViewById(id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to FrameLayout means a root of any other type fails here with ClassCastException,
      // even when both children were found.
      return new HomeActivityBinding((FrameLayout) rootView, bottomBarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
