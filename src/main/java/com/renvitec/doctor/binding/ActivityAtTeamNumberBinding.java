/*
 * Wraps the activity_at_team_number layout: it inflates or accepts its root view, looks up the
 * navigation bar and the list by id, and keeps them in final fields. Both inflate overloads end in
 * bind, so every instance goes through the same lookup. bind either returns a complete binding or
 * throws an exception that names the first id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.telnerex.login.R;

public final class ActivityAtTeamNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAtTeamNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtTeamNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtTeamNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params while leaving the add to the next step. attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_at_team_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtTeamNumberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // both children were found.
      return new ActivityAtTeamNumberBinding((ConstraintLayout) rootView, navigation, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
