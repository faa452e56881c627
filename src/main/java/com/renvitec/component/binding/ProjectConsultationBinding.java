/*
 * Binds a consultation row: a ConstraintLayout root with six text views for date, doctor, floor,
 * hospital, patient and type. The row has the same ID set as the appointment row except that it
 * has no split view. Each inflate path feeds bind, which checks the IDs from textDate to textType
 * and returns an instance only when all six exist.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ProjectConsultationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDoctor;

  @NonNull
  public final TextView textFloor;

  @NonNull
  public final TextView textHospital;

  @NonNull
  public final TextView textPatient;

  @NonNull
  public final TextView textType;

  /**
   * Called only from bind once every lookup has succeeded, so all six fields are non-null.
   */
  private ProjectConsultationBinding(@NonNull ConstraintLayout root, @NonNull TextView textDate,
      @NonNull TextView textDoctor, @NonNull TextView textFloor, @NonNull TextView textHospital,
      @NonNull TextView textPatient, @NonNull TextView textType) {
    this.root = root;
    this.textDate = textDate;
    this.textDoctor = textDoctor;
    this.textFloor = textFloor;
    this.textHospital = textHospital;
    this.textPatient = textPatient;
    this.textType = textType;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProjectConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the view, so bind sees item_project_consultation's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_project_consultation, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectConsultationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textDate;
      // findViewById matches this view and its descendants, so the root and every child must
      // belong to the consultation layout.
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDoctor;
      TextView textDoctor = rootView.findViewById(id);
      if (textDoctor == null) {
        break missingId;
      }

      id = R.id.textFloor;
      TextView textFloor = rootView.findViewById(id);
      if (textFloor == null) {
        break missingId;
      }

      id = R.id.textHospital;
      TextView textHospital = rootView.findViewById(id);
      if (textHospital == null) {
        break missingId;
      }

      id = R.id.textPatient;
      TextView textPatient = rootView.findViewById(id);
      if (textPatient == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other layout type.
      return new ProjectConsultationBinding((ConstraintLayout) rootView, textDate, textDoctor,
          textFloor, textHospital, textPatient, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is named: for example, with textFloor and textPatient both absent,
    // the message names textFloor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
