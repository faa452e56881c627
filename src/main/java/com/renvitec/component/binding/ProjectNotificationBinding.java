/*
 * Binds a notification row: a ConstraintLayout root with six text views for date, doctor, floor,
 * hospital, patient and type. The ID set matches the consultation row, but the views are inflated
 * from item_project_notification. The inflate overloads hand the root to bind, which checks the
 * IDs from textDate to textType and returns an instance only when every view is present.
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

public final class ProjectNotificationBinding implements ViewBinding {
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
   * Private; bind is the only caller and passes only references that have passed its null checks.
   */
  private ProjectNotificationBinding(@NonNull ConstraintLayout root, @NonNull TextView textDate,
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
   * The covariant return type exposes the root as a ConstraintLayout with no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProjectNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the row root and not the
    // container.
    View root = inflater.inflate(R.layout.item_project_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textDate;
      // The lookup is limited to this root's subtree, so views with the same IDs in other rows do
      // not interfere.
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

      // A root of any type other than ConstraintLayout makes this cast throw.
      return new ProjectNotificationBinding((ConstraintLayout) rootView, textDate, textDoctor,
          textFloor, textHospital, textPatient, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The reported ID is the first one missing in lookup order, so with textHospital and textType
    // both absent the message names textHospital.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
