/*
 * Binds the hospital-selection layout to seven views: a ClearableEditText search box, a location
 * ConstraintLayout, a TopNavigation bar, a RecyclerView and three text views for cancel, city and
 * empty. inflate turns the layout resource into a view tree and passes it to bind. bind resolves
 * each id in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Three of the seven ids are read from R classes of other packages rather than this module's R.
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
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class ActivitySelectHospitalBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearableEditText editTextSearch;

  /**
   * A ConstraintLayout nested in the root, looked up by the id layoutLocation; it is distinct from
   * rootView, which bind casts directly.
   */
  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final TopNavigation navigation;

  /**
   * Only found and stored here; no adapter or layout manager is set in this class, so the caller
   * must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private ActivitySelectHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearableEditText editTextSearch,
      @NonNull ConstraintLayout layoutLocation,
      @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCancel,
      @NonNull TextView textViewCity,
      @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.layoutLocation = layoutLocation;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.textCancel = textViewCancel;
    this.textCity = textViewCity;
    this.textEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root; the parent, if any,
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_select_hospital, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectHospitalBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can report which view was missing.
    int id;
    // A null result from any lookup breaks out of this labeled block; reaching the return means
    // all seven views were found.
    missingId: {
      id = R.id.editTextSearch;
      ClearableEditText editTextSearch = rootView.findViewById(id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      ConstraintLayout layoutLocation = rootView.findViewById(id);
      if (layoutLocation == null) {
        break missingId;
      }

      // The ids for navigation and textViewCancel come from com.telnerex.login.R, and the
      // recyclerView id comes from com.renvitec.docwenzhou2.R; each must match the id used in the
      // layout, or the lookup returns null.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.textViewCancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textViewCity;
      TextView textCity = rootView.findViewById(id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textEmpty = rootView.findViewById(id);
      if (textEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySelectHospitalBinding((ConstraintLayout) rootView, editTextSearch,
              layoutLocation, navigation, recyclerView, textCancel, textCity, textEmpty);
    }
    // The id left by the last lookup names the missing view; its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
