/*
 * Binds the fragment_assistant_hospitals_item layout, exposing a selection image and a name text
 * under a ConstraintLayout root. inflate feeds the inflated root to bind, which verifies both
 * views exist before building the instance and otherwise throws naming the missing one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AssistantHospitalsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvName;

  private AssistantHospitalsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantHospitalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantHospitalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached; only the explicit addView below attaches it, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assistant_hospitals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantHospitalsItemBinding bind(@NonNull View rootView) {
    int id;
    // img_selected is looked up first, so if both views were missing the error would report
    // img_selected.
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AssistantHospitalsItemBinding((ConstraintLayout) rootView, imgSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at once rather than yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
