/*
 * Keeps typed references to the views of R.layout.activity_select_patient, obtained through
 * inflate or bind. bind looks up eleven children by id in a fixed order and builds the instance
 * only if all are found; otherwise it throws a NullPointerException naming the first id that
 * failed. The lookups draw ids from more than one R class, so the layout has to declare each id in
 * the module the lookup names.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivitySelectPatientBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText editTextSearch;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A ConstraintLayout Group drives the visibility of the views it references; bind only requires
   * that it exist under R.id.groupBottomView.
   */
  @NonNull
  public final Group groupBottomView;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOK;

  /**
   * Found by R.id.view_0 and held apart from the root stored in rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ActivitySelectPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editTextSearch, @NonNull Button emptyButton, @NonNull LinearLayout emptyView,
      @NonNull Group groupBottomView, @NonNull LinearLayoutCompat llBottom, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOK, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.emptyButton = emptyButton;
    this.emptyView = emptyView;
    this.groupBottomView = groupBottomView;
    this.llBottom = llBottom;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewCancel = textViewCancel;
    this.textViewOK = textViewOK;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the layout's own root; the parent, if given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_select_patient, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPatientBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so a failed lookup leaves it naming the missing view.
    int id;
    // A break from any lookup skips the constructor call and goes to the exception after the
    // block.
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

      id = R.id.groupBottomView;
      Group groupBottomView = rootView.findViewById(id);
      if (groupBottomView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayoutCompat llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      // Resolved through com.telnerex.login.R, not this package's R. Renaming the id in that module
      // changes this lookup.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // Uses com.renvitec.docwenzhou2.R for this id and for refreshLayout below, so the layout
      // must declare the ids from that module.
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

      // Uses com.telnerex.login.R like navigation, while textViewOK below uses this package's R.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewOK;
      TextView textViewOK = rootView.findViewById(id);
      if (textViewOK == null) {
        break missingId;
      }

      id = R.id.view_0;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySelectPatientBinding((ConstraintLayout) rootView, editTextSearch,
          emptyButton, emptyView, groupBottomView, llBottom, navigation, recyclerView,
          refreshLayout, textViewCancel, textViewOK, contentLayout);
    }
    // Resolves the failing id through the root's resources. Example: if the view under
    // com.telnerex.login.R.id.navigation is absent, id still holds that value at the break and its
    // resource name ends up in the message; later lookups are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
