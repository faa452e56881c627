/*
 * Binds the activity_image_browse layout, a RelativeLayout root holding a TopNavigation and a
 * ViewPager. inflate creates the tree and passes its root to bind. bind returns a binding only
 * when both IDs resolve, and otherwise throws, naming the missing one.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;
import com.renvitec.base.widget.TopNavigation;

public final class ActivityImageBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final ViewPager viewPager;

  private ActivityImageBrowseBinding(@NonNull RelativeLayout rootView,
      @NonNull TopNavigation navigation, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. addView below attaches only when asked,
    // so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_image_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowseBinding bind(@NonNull View rootView) {
    int id;
    // navigation is looked up before view_pager. If both are missing, the error names navigation.
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = (TopNavigation) rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityImageBrowseBinding((RelativeLayout) rootView, navigation, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
