/*
 * Binds activity_register_new, a ConstraintLayout root holding seventeen child views: two
 * ClearableEditText fields, a TopNavigation, ten TextViews and four plain Views. The inflate
 * overloads build the view tree unattached and pass its root to bind. bind resolves each child by
 * ID in the order the fields are declared and returns a binding only if every one is found. The
 * first missing child ends the lookups and throws NullPointerException naming its resource. IDs
 * come from this module's R class and from com.telnerex.login and com.renvitec.docwenzhou2.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

/**
 * Holds references only; the root and all seventeen public fields are fixed at construction and
 * never reassigned.
 */
public final class RegisterNewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ClearableEditText editTextJobNumber;

  @androidx.annotation.NonNull
  public final ClearableEditText editTextName;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final TextView textViewConfirm;

  @androidx.annotation.NonNull
  public final TextView textViewDepartment;

  @androidx.annotation.NonNull
  public final TextView textViewDepartmentLabel;

  @androidx.annotation.NonNull
  public final TextView textViewHospital;

  @androidx.annotation.NonNull
  public final TextView textViewHospitalLabel;

  @androidx.annotation.NonNull
  public final TextView textViewNameLabel;

  @androidx.annotation.NonNull
  public final TextView textViewProfessional;

  @androidx.annotation.NonNull
  public final TextView textViewProfessionalLabel;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView textViewWorkNumberLabel;

  /**
   * Typed as plain View, so bind accepts any widget type under this ID, unlike the TextView
   * fields, which must be TextViews.
   */
  @androidx.annotation.NonNull
  public final View viewDepartment;

  @androidx.annotation.NonNull
  public final View viewHospital;

  @androidx.annotation.NonNull
  public final View viewName;

  @androidx.annotation.NonNull
  public final View viewProfessional;

  /**
   * Private: instances come only from bind, which passes every argument non-null in this same
   * order.
   */
  private RegisterNewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ClearableEditText editTextJobNumber,
      @androidx.annotation.NonNull ClearableEditText editTextName,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull TextView textViewConfirm,
      @androidx.annotation.NonNull TextView textViewDepartment,
      @androidx.annotation.NonNull TextView textViewDepartmentLabel,
      @androidx.annotation.NonNull TextView textViewHospital,
      @androidx.annotation.NonNull TextView textViewHospitalLabel,
      @androidx.annotation.NonNull TextView textViewNameLabel,
      @androidx.annotation.NonNull TextView textViewProfessional,
      @androidx.annotation.NonNull TextView textViewProfessionalLabel,
      @androidx.annotation.NonNull TextView textViewTip,
      @androidx.annotation.NonNull TextView textViewWorkNumberLabel,
      @androidx.annotation.NonNull View viewDepartment, @androidx.annotation.NonNull View viewHospital,
      @androidx.annotation.NonNull View viewName, @androidx.annotation.NonNull View viewProfessional) {
    this.rootView = rootView;
    this.editTextJobNumber = editTextJobNumber;
    this.editTextName = editTextName;
    this.navigation = navigation;
    this.textViewConfirm = textViewConfirm;
    this.textViewDepartment = textViewDepartment;
    this.textViewDepartmentLabel = textViewDepartmentLabel;
    this.textViewHospital = textViewHospital;
    this.textViewHospitalLabel = textViewHospitalLabel;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewProfessional = textViewProfessional;
    this.textViewProfessionalLabel = textViewProfessionalLabel;
    this.textViewTip = textViewTip;
    this.textViewWorkNumberLabel = textViewWorkNumberLabel;
    this.viewDepartment = viewDepartment;
    this.viewHospital = viewHospital;
    this.viewName = viewName;
    this.viewProfessional = viewProfessional;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RegisterNewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RegisterNewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root; addView attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RegisterNewBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it identifies the failing view; the order of
    // these checks decides which ID is reported when several are missing.
    missingId: {
      id = R.id.editTextJobNumber;
      // ClearableEditText comes from com.renvitec.ui_library; a view under this ID of another type
      // fails the assignment with ClassCastException instead of taking the missing-view path.
      ClearableEditText editTextJobNumber = rootView.findViewById(R.id.editTextJobNumber);
      if (editTextJobNumber == null) {
        break missingId;
      }

      id = R.id.editTextName;
      ClearableEditText editTextName = rootView.findViewById(R.id.editTextName);
      if (editTextName == null) {
        break missingId;
      }

      // navigation's ID is taken from com.telnerex.login's R class, not this module's.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // textViewConfirm and textViewTip use IDs from com.renvitec.docwenzhou2's R class; the same
      // R field is read for id and for the lookup, so the reported ID matches the one searched
      // for.
      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewConfirm);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewDepartment;
      TextView textViewDepartment = rootView.findViewById(R.id.textViewDepartment);
      if (textViewDepartment == null) {
        break missingId;
      }

      id = R.id.textViewDepartmentLabel;
      TextView textViewDepartmentLabel = rootView.findViewById(R.id.textViewDepartmentLabel);
      if (textViewDepartmentLabel == null) {
        break missingId;
      }

      id = R.id.textViewHospital;
      TextView textViewHospital = rootView.findViewById(R.id.textViewHospital);
      if (textViewHospital == null) {
        break missingId;
      }

      id = R.id.textViewHospitalLabel;
      TextView textViewHospitalLabel = rootView.findViewById(R.id.textViewHospitalLabel);
      if (textViewHospitalLabel == null) {
        break missingId;
      }

      id = R.id.textViewNameLabel;
      TextView textViewNameLabel = rootView.findViewById(R.id.textViewNameLabel);
      if (textViewNameLabel == null) {
        break missingId;
      }

      id = R.id.textViewProfessional;
      TextView textViewProfessional = rootView.findViewById(R.id.textViewProfessional);
      if (textViewProfessional == null) {
        break missingId;
      }

      id = R.id.textViewProfessionalLabel;
      TextView textViewProfessionalLabel = rootView.findViewById(R.id.textViewProfessionalLabel);
      if (textViewProfessionalLabel == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewWorkNumberLabel;
      TextView textViewWorkNumberLabel = rootView.findViewById(R.id.textViewWorkNumberLabel);
      if (textViewWorkNumberLabel == null) {
        break missingId;
      }

      id = R.id.viewDepartment;
      View viewDepartment = rootView.findViewById(R.id.viewDepartment);
      if (viewDepartment == null) {
        break missingId;
      }

      id = R.id.viewHospital;
      View viewHospital = rootView.findViewById(R.id.viewHospital);
      if (viewHospital == null) {
        break missingId;
      }

      id = R.id.viewName;
      View viewName = rootView.findViewById(R.id.viewName);
      if (viewName == null) {
        break missingId;
      }

      // Last check; if it passes, control falls through to the return, otherwise id names
      // viewProfessional in the exception.
      id = R.id.viewProfessional;
      View viewProfessional = rootView.findViewById(R.id.viewProfessional);
      if (viewProfessional == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; argument order must match the
      // private constructor's parameters, since many share the type TextView and a swap would
      // still compile.
      return new RegisterNewBinding((ConstraintLayout) rootView, editTextJobNumber, editTextName,
          navigation, textViewConfirm, textViewDepartment, textViewDepartmentLabel,
          textViewHospital, textViewHospitalLabel, textViewNameLabel, textViewProfessional,
          textViewProfessionalLabel, textViewTip, textViewWorkNumberLabel, viewDepartment,
          viewHospital, viewName, viewProfessional);
    }
    // Example: if editTextJobNumber and editTextName are found but navigation is not, id is
    // com.telnerex.login.R.id.navigation and getResourceName on the root's resources turns it into
    // the name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
