/*
 * Binds the visit home screen: under a ConstraintLayout root it finds the top navigation bar, a
 * pull-to-refresh layout, a RecyclerView and two label TextViews. inflate creates the tree without
 * attaching it, adds it to the parent when asked, and passes it to bind. bind resolves the five
 * children in order and throws on the first missing one, naming its resource. Callers reach the
 * views through the final fields and take the root from getRoot.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

public final class VisitHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewNew;

  private VisitHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull TextView textViewLabel, @NonNull TextView textViewNew) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewLabel = textViewLabel;
    this.textViewNew = textViewNew;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The imported R here belongs to another package, so the layout is named through a fully
    // qualified R class. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_visit_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path can name the view that failed; a layout
    // lacking refreshLayout stops at the third check and reports that ID.
    missingId: {
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // The five IDs come from three different R classes: navigation from the import and the rest
      // through fully qualified names.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      // The SuperRefreshLayout type is inferred from the assignment, so a view of another class
      // under this ID throws ClassCastException rather than a missing-view error.
      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(com.renvitec.doctor.R.id.textViewLabel);
      if (textViewLabel == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewNew;
      TextView textViewNew = rootView.findViewById(com.renvitec.doctor.R.id.textViewNew);
      if (textViewNew == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new VisitHomeBinding((ConstraintLayout) rootView, navigation, recyclerView,
          refreshLayout, textViewLabel, textViewNew);
    }
    // getResourceName converts the recorded int ID to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
