/*
 * Creates the activity_select_single_patient layout and gives typed access to its views. inflate
 * inflates the layout and passes its root to bind. bind finds seven views by id, stopping at the
 * first missing one with a NullPointerException that names it. Otherwise it passes the views, with
 * the root cast to ConstraintLayout, to the private constructor. Three of the ids come from R
 * classes of other packages, so the layout's ids must resolve to those values.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivitySelectSinglePatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText editTextSearch;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  /**
   * Set from the view with id view_0 through the constructor parameter view0, so field, parameter
   * and id use three different names for one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The root and view0 are both ConstraintLayouts, so swapping them would compile; bind must pass
   * the root first.
   */
  private ActivitySelectSinglePatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editTextSearch, @NonNull Button emptyButton, @NonNull LinearLayout emptyView,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView,
      @NonNull SuperRefreshLayout refreshLayout, @NonNull ConstraintLayout view0) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.emptyButton = emptyButton;
    this.emptyView = emptyView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.mainLayout = view0;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSinglePatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the parent only supplies
   * LayoutParams for the inflated root.
   */
  @NonNull
  public static ActivitySelectSinglePatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_single_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSinglePatientBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break skips the return at the end of the block and reaches the error path, with id still
    // holding the failed lookup's id.
    missingId: {
      id = R.id.editTextSearch;
      ClearableEditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      Button emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // This id comes from com.telnerex.login.R. The layout must use that same id, or the lookup
      // fails and the error names this id.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // recyclerView and refreshLayout use ids from com.renvitec.docwenzhou2.R rather than this
      // package's R.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // findViewById also matches rootView itself, so if the root carried the id view_0,
      // mainLayout and the root would be the same object.
      id = R.id.view_0;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // rootView is cast only after all seven lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivitySelectSinglePatientBinding((ConstraintLayout) rootView, editTextSearch,
          emptyButton, emptyView, navigation, recyclerView, refreshLayout, mainLayout);
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // Resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
