/*
 * Gives typed access to the workbench info panel: a ConstraintLayout root with a CardView, an
 * icon, a title and name, and the value, label and unit text for favorable rate, patient count and
 * service count, plus two plain views. inflate builds the panel from its layout and passes the
 * root to bind. bind looks up fourteen children in a fixed order and builds the holder only when
 * every one is found. It stops at the first missing child and throws with that view's resource
 * name, so at most one missing view is reported per call. All references are final and set once by
 * the private constructor.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class WorkbenchInfoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CardView cardView;

  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView favorableRate;

  @androidx.annotation.NonNull
  public final TextView favorableRateLabel;

  @androidx.annotation.NonNull
  public final TextView name;

  @androidx.annotation.NonNull
  public final TextView patientCount;

  @androidx.annotation.NonNull
  public final TextView patientCountLabel;

  @androidx.annotation.NonNull
  public final TextView patientCountUnit;

  @androidx.annotation.NonNull
  public final TextView serviceCount;

  @androidx.annotation.NonNull
  public final TextView serviceCountLabel;

  @androidx.annotation.NonNull
  public final TextView serviceCountUnit;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Holds the view with id view1. It is typed only as View, so any view class in the layout is
   * accepted.
   */
  @androidx.annotation.NonNull
  public final View firstView;

  /**
   * Holds the view with id view2. Like firstView, it accepts any view class.
   */
  @androidx.annotation.NonNull
  public final View secondView;

  /**
   * The parameters must stay in the same order as the arguments bind passes. Many of them are
   * TextViews, so swapping two would compile but link the wrong text views.
   */
  private WorkbenchInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull ImageView icon,
      @androidx.annotation.NonNull TextView favorableRate,
      @androidx.annotation.NonNull TextView favorableRateLabel, @androidx.annotation.NonNull TextView name,
      @androidx.annotation.NonNull TextView patientCount,
      @androidx.annotation.NonNull TextView patientCountLabel,
      @androidx.annotation.NonNull TextView patientCountUnit,
      @androidx.annotation.NonNull TextView serviceCount,
      @androidx.annotation.NonNull TextView serviceCountLabel,
      @androidx.annotation.NonNull TextView serviceCountUnit, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull View view1, @androidx.annotation.NonNull View view2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.favorableRate = favorableRate;
    this.favorableRateLabel = favorableRateLabel;
    this.name = name;
    this.patientCount = patientCount;
    this.patientCountLabel = patientCountLabel;
    this.patientCountUnit = patientCountUnit;
    this.serviceCount = serviceCount;
    this.serviceCountLabel = serviceCountLabel;
    this.serviceCountUnit = serviceCountUnit;
    this.title = title;
    this.firstView = view1;
    this.secondView = view2;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WorkbenchInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WorkbenchInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the panel root rather than the parent, which bind
    // needs. The parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_workbench_info, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WorkbenchInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves the id of the first missing view. The
    // order is card, icon, favorable rate and its label, name, patient count with label and unit,
    // service count with label and unit, title, view1, view2. For example, if both textViewName
    // and view2 are missing, only textViewName is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textViewFavorableRate;
      TextView favorableRate = rootView.findViewById(id);
      if (favorableRate == null) {
        break missingId;
      }

      id = R.id.textViewFavorableRateLabel;
      TextView favorableRateLabel = rootView.findViewById(id);
      if (favorableRateLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.textViewPatientCount;
      TextView patientCount = rootView.findViewById(id);
      if (patientCount == null) {
        break missingId;
      }

      id = R.id.textViewPatientCountLabel;
      TextView patientCountLabel = rootView.findViewById(id);
      if (patientCountLabel == null) {
        break missingId;
      }

      id = R.id.textViewPatientCountUnit;
      TextView patientCountUnit = rootView.findViewById(id);
      if (patientCountUnit == null) {
        break missingId;
      }

      id = R.id.textViewServiceCount;
      TextView serviceCount = rootView.findViewById(id);
      if (serviceCount == null) {
        break missingId;
      }

      id = R.id.textViewServiceCountLabel;
      TextView serviceCountLabel = rootView.findViewById(id);
      if (serviceCountLabel == null) {
        break missingId;
      }

      id = R.id.textViewServiceCountUnit;
      TextView serviceCountUnit = rootView.findViewById(id);
      if (serviceCountUnit == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // These two lookups use the plain View type, so only whether the view exists is checked, not
      // its class.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, so a change to one must be made in the
      // other. The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WorkbenchInfoBinding((ConstraintLayout) rootView, cardView, icon, favorableRate,
          favorableRateLabel, name, patientCount, patientCountLabel, patientCountUnit, serviceCount,
          serviceCountLabel, serviceCountUnit, title, view1, view2);
    }
    // Turns the numeric id into its resource name so the error says which of the fourteen views is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
