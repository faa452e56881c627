/*
 * Inflates or wraps the department business card layout and exposes its navigation bar and list as
 * typed fields. Both inflate methods end in bind, which looks up each child by id. It builds the
 * binding only when every child is present; otherwise it throws, naming the first id that is
 * missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityDepartmentBusinessCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private ActivityDepartmentBusinessCardBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TopNavigation navigation, @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityDepartmentBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityDepartmentBusinessCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Adding is done separately below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_department_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityDepartmentBusinessCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the throw below, so
    // only a full set of views reaches the return.
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.doctor.R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityDepartmentBusinessCardBinding((RelativeLayout) rootView, navigation,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
