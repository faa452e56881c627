/*
 * Wraps a layout consisting of a single TextView with no children to bind, so only the root is
 * kept. The inflate overloads create the view, optionally add it to a parent, and call bind, which
 * checks for null and casts.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class ItemSelectPatientSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is the only state, and getRoot returns it typed as TextView so callers can set its
   * text without a cast.
   */
  private ItemSelectPatientSearchNoResultBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPatientSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view is returned free-standing for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPatientSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned root the TextView itself even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_select_patient_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPatientSearchNoResultBinding bind(@NonNull View rootView) {
    // No id lookups exist to fail on a null root, so this check is what rejects it before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a TextView throws ClassCastException here, the only way bind can fail
    // besides a null argument.
    return new ItemSelectPatientSearchNoResultBinding((TextView) rootView);
  }
}
