/*
 * Binds the group-chat activity layout, whose root is a RelativeLayout, and exposes its one
 * required child, the navigation view. Inflation builds the tree and delegates to bind, which
 * throws with the resource name when that view is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityGroupChatBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  private ActivityGroupChatBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TopNavigation navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityGroupChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityGroupChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the doctor module's R, while the navigation id comes from the
    // imported login R class. The lookup succeeds only if that id is set on a view in this layout.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a true attachToParent with a null parent fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityGroupChatBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityGroupChatBinding((RelativeLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
