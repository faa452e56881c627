/*
 * Binds the activity_select_city layout: a ConstraintLayout root with an IndexView, navigation, a
 * RecyclerView and three text views. inflate inflates the layout and passes the root to bind,
 * which fetches the six children in declaration order. bind constructs the holder only when all
 * six are found. A missing view ends the lookup and raises a NullPointerException naming its
 * resource. The holder is immutable: callers reach the root through getRoot and the children
 * through the public final fields.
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
import com.renvitec.doctor.widget.IndexView;

public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot returns it with
   * that type, so callers need no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexView indexView;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCurrentLocation;

  @NonNull
  public final TextView textViewCurrentLocationLabel;

  @NonNull
  public final TextView textViewRelocation;

  /**
   * Called only from bind, with every view already checked non-null.
   */
  private ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexView indexView, @NonNull TopNavigation navigation,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewCurrentLocation,
      @NonNull TextView textViewCurrentLocationLabel, @NonNull TextView textViewRelocation) {
    this.rootView = rootView;
    this.indexView = indexView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.textViewCurrentLocation = textViewCurrentLocation;
    this.textViewCurrentLocationLabel = textViewCurrentLocationLabel;
    this.textViewRelocation = textViewRelocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    // Attaching happens after inflation and before bind, so a true attachToParent needs a non-null
    // parent. The binding returned is the same whether or not the root was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      // The index view is checked first, so if it and later views are all missing, the error names
      // indexView alone.
      id = R.id.indexView;
      IndexView indexView = rootView.findViewById(id);
      if (indexView == null) {
        break missingId;
      }

      // The navigation ID comes from com.telnerex.login.R, so the layout must declare that same ID.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      // The list ID is taken from com.renvitec.docwenzhou2.R, not the imported R class.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three text views are looked up in declaration order. If only textViewRelocation is
      // missing, all five earlier lookups succeed before the break.
      id = R.id.textViewCurrentLocation;
      TextView textViewCurrentLocation = rootView.findViewById(id);
      if (textViewCurrentLocation == null) {
        break missingId;
      }

      id = R.id.textViewCurrentLocationLabel;
      TextView textViewCurrentLocationLabel = rootView.findViewById(id);
      if (textViewCurrentLocationLabel == null) {
        break missingId;
      }

      id = R.id.textViewRelocation;
      TextView textViewRelocation = rootView.findViewById(id);
      if (textViewRelocation == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type passes all lookups and then fails
      // with ClassCastException.
      return new ActivitySelectCityBinding((ConstraintLayout) rootView, indexView, navigation,
          recyclerView, textViewCurrentLocation, textViewCurrentLocationLabel, textViewRelocation);
    }
    // getResourceName maps the failed id back to its package:type/name text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
