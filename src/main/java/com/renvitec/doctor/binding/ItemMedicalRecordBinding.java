/*
 * Wraps the item_medical_record layout, whose root is a ConstraintLayout, in an object whose final
 * fields hold its eight child views, so callers do not look them up themselves. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each required child by id
 * and passes them all to the private constructor in one call, or throws naming the first child
 * that is absent. The instance never changes after bind returns it.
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

public final class ItemMedicalRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView lineH1;

  @NonNull
  public final TextView textViewConclusion;

  @NonNull
  public final TextView textViewDateValue;

  @NonNull
  public final TextView textViewDepartmentKey;

  @NonNull
  public final TextView textViewDepartmentValue;

  @NonNull
  public final TextView textViewHospitalKey;

  @NonNull
  public final TextView textViewHospitalValue;

  /**
   * Only bind calls this, and only after checking every view for null, which is what makes the
   * NonNull marks on the fields hold.
   */
  private ItemMedicalRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewArrow,
      @NonNull TextView lineH1, @NonNull TextView textViewConclusion, @NonNull TextView textViewDateValue,
      @NonNull TextView textViewDepartmentKey, @NonNull TextView textViewDepartmentValue,
      @NonNull TextView textViewHospitalKey, @NonNull TextView textViewHospitalValue) {
    this.root = rootView;
    this.imageViewArrow = imageViewArrow;
    this.lineH1 = lineH1;
    this.textViewConclusion = textViewConclusion;
    this.textViewDateValue = textViewDateValue;
    this.textViewDepartmentKey = textViewDepartmentKey;
    this.textViewDepartmentValue = textViewDepartmentValue;
    this.textViewHospitalKey = textViewHospitalKey;
    this.textViewHospitalValue = textViewHospitalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the layout_
    // attributes on the root are not applied until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that fit parent
    // without adding the view, so a list can attach it later. When attachToParent is true, parent
    // is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.item_medical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedicalRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null breaks out past the return while id still holds that
    // view's id. For example, if text_view_conclusion is absent, the first two lookups succeed and
    // the exception names text_view_conclusion.
    missingId: {
      id = R.id.image_view_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.line_h_1;
      TextView lineH1 = rootView.findViewById(id);
      if (lineH1 == null) {
        break missingId;
      }

      id = R.id.text_view_conclusion;
      TextView textViewConclusion = rootView.findViewById(id);
      if (textViewConclusion == null) {
        break missingId;
      }

      id = R.id.text_view_date_value;
      TextView textViewDateValue = rootView.findViewById(id);
      if (textViewDateValue == null) {
        break missingId;
      }

      id = R.id.text_view_department_key;
      TextView textViewDepartmentKey = rootView.findViewById(id);
      if (textViewDepartmentKey == null) {
        break missingId;
      }

      id = R.id.text_view_department_value;
      TextView textViewDepartmentValue = rootView.findViewById(id);
      if (textViewDepartmentValue == null) {
        break missingId;
      }

      id = R.id.text_view_hospital_key;
      TextView textViewHospitalKey = rootView.findViewById(id);
      if (textViewHospitalKey == null) {
        break missingId;
      }

      id = R.id.text_view_hospital_value;
      TextView textViewHospitalValue = rootView.findViewById(id);
      if (textViewHospitalValue == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; a view of another type passed
      // to bind fails here with a ClassCastException.
      return new ItemMedicalRecordBinding((ConstraintLayout) rootView, imageViewArrow, lineH1,
          textViewConclusion, textViewDateValue, textViewDepartmentKey, textViewDepartmentValue,
          textViewHospitalKey, textViewHospitalValue);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message names the
    // exact id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
