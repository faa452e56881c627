/*
 * Binds the activity_wemay_message layout, exposing an empty-state LinearLayoutCompat, a
 * TopNavigation bar and a RecyclerView under a RelativeLayout root. bind looks up the three ids in
 * order and throws a NullPointerException naming the first absent one, so a returned binding holds
 * no null view. Both inflate overloads reach bind after inflating.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

/**
 * 消息页面
 */
public final class WemayMessageBinding implements ViewBinding {

  @NonNull private final RelativeLayout root;

  @NonNull public final LinearLayoutCompat emptyView;

  @NonNull public final TopNavigation navigation;

  @NonNull public final RecyclerView recyclerView;

  private WemayMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat emptyView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WemayMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WemayMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wemay_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WemayMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      LinearLayoutCompat emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // The navigation id comes from com.telnerex.login.R, and recycler_view below comes from the
      // imported R. Both must match the ids used in the layout.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WemayMessageBinding((RelativeLayout) rootView, emptyView, navigation,
          recyclerView);
    }
    // If emptyView and navigation are found but recycler_view is not, id is recycler_view and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
