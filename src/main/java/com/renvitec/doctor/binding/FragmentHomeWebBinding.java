/*
 * Wraps the fragment_home_web tree on a LinearLayout root, holding a container FrameLayout, a
 * SuperRefreshLayout and a TopNavigation toolbar. inflate builds the tree and passes its root to
 * bind. bind resolves the three ids in order, using the R class named at each lookup, and throws
 * naming the first id it cannot find. The binding only holds references; callers use the fields
 * after bind returns.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class FragmentHomeWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * The view found under the refresh id must be a SuperRefreshLayout or a subclass, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TopNavigation toolbar;

  private FragmentHomeWebBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull TopNavigation toolbar) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so it returns the inflated LinearLayout rather than the parent. A
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_web, parent, false);
    if (attachToParent) {
      // A true value needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWebBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      // layoutContainer and toolbar use com.renvitec.doctor.R ids, while refreshLayout below uses
      // com.renvitec.docwenzhou2.R; each lookup succeeds only if the inflated layout uses that
      // exact id value.
      id = R.id.layoutContainer;
      FrameLayout layoutContainer = rootView.findViewById(R.id.layoutContainer);
      if (layoutContainer == null) {
        break missingId;
      }

      // id is set to the same constant used in the lookup. So if that view is absent,
      // getResourceName below must resolve this constant through rootView's resources to build the
      // message.
      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TopNavigation toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all three views are found. It throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentHomeWebBinding((LinearLayout) rootView, layoutContainer, refreshLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
