/*
 * Gives typed access to five required views under a FrameLayout root: a button, a LinearLayout, a
 * top navigation bar, a RecyclerView and a SuperRefreshLayout. Both inflate overloads end in bind.
 * bind checks the views in that order and throws a NullPointerException naming the first id it
 * cannot find, so a binding never holds a null field. The navigation id is taken from a separate
 * resource class from the rest.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class PatientsRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  private PatientsRegisterBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull LinearLayout emptyView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.button = button;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatientsRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without layout params made by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatientsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. A true attachToParent is honoured by the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patients_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatientsRegisterBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // Setting id before each findViewById keeps the current target in id, so a break reports it.
      // For example, if the first three views are found and recycler_view is missing, id is left
      // at R.id.recycler_view.
      id = R.id.button;
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast to FrameLayout throws if the root is
      // of another type.
      return new PatientsRegisterBinding((FrameLayout) rootView, button, emptyView, navigation,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
