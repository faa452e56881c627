/*
 * Binds the workbench item layout, whose root is a ConstraintLayout, to typed references for its
 * banner pager and a linear layout. inflate inflates the layout and delegates to bind, and bind
 * checks both ids in order and throws naming the first one that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.BannerPager;

public final class FragmentWorkbenchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerPager bannerPager;

  @NonNull
  public final LinearLayout linearLayout;

  private FragmentWorkbenchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerPager bannerPager, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workbench_item_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the id of the failed lookup. Success returns from inside the block,
    // so the throw below runs only when a view is missing.
    missingId: {
      id = R.id.banner_pager;
      BannerPager bannerPager = rootView.findViewById(id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, after both lookups have succeeded.
      return new FragmentWorkbenchItemBinding((ConstraintLayout) rootView, bannerPager,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
