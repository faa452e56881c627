/*
 * Binds an inflated ConstraintLayout holding a top navigation bar and two RecyclerViews, one for
 * each side. bind finds them in order and throws a NullPointerException naming the first id it
 * cannot find. The imported R supplies only the navigation id; the layout and both list ids are
 * written with their own fully qualified class.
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

public final class SelectOccupationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewRight;

  private SelectOccupationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewRight) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewRight = recyclerViewRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true the root is added below, so a null
    // parent then fails at addView.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_select_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOccupationBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // id is set ahead of each lookup, so a break leaves it naming the view that was not found.
      // For example, it holds R.id.recycler_view_right when only that list is absent.
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = rootView.findViewById(com.renvitec.doctor.R.id.recycler_view_left);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view_right;
      RecyclerView recyclerViewRight = rootView.findViewById(com.renvitec.doctor.R.id.recycler_view_right);
      if (recyclerViewRight == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast to ConstraintLayout is done only
      // now.
      return new SelectOccupationBinding((ConstraintLayout) rootView, navigation,
          recyclerViewLeft, recyclerViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
