/*
 * Inflates a case-info layout and binds one Group plus fifteen TextViews. Most of the TextViews
 * are a label and value pair for allergy, clinic, diagnosis, kidney function, liver function, past
 * medical and pregnancy information. inflate creates the tree and hands it to bind, and bind on
 * its own may also be given an existing tree. bind resolves the views one by one in field order
 * and stops at the first missing id. Only a fully resolved tree produces an instance, so all of
 * its fields are non-null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 卡片消息中病历类型
 *
 */
public final class CaseInfoMessageBinding implements ViewBinding {
  /**
   * Set only from the ConstraintLayout cast in bind and handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so a visibility change made on it applies to each view the layout
   * lists in it rather than to the Group alone.
   */
  @NonNull
  public final Group groupDiagnosedInfo;

  /**
   * Value views and their Label counterparts are separate fields; textViewHealthInfoLabel is the
   * one label without a matching value field.
   */
  @NonNull
  public final TextView textViewAllergyInfo;

  @NonNull
  public final TextView textViewAllergyInfoLabel;

  @NonNull
  public final TextView textViewClinicInfo;

  @NonNull
  public final TextView textViewClinicInfoLabel;

  @NonNull
  public final TextView textViewDiagnosedInfo;

  @NonNull
  public final TextView textViewDiagnosedInfoLabel;

  @NonNull
  public final TextView textViewHealthInfoLabel;

  @NonNull
  public final TextView textViewKidneyFunction;

  @NonNull
  public final TextView textViewKidneyFunctionLabel;

  @NonNull
  public final TextView textViewLiverFunction;

  @NonNull
  public final TextView textViewLiverFunctionLabel;

  @NonNull
  public final TextView textViewPastMedicalInfo;

  @NonNull
  public final TextView textViewPastMedicalInfoLabel;

  @NonNull
  public final TextView textViewPregnancyInfo;

  @NonNull
  public final TextView textViewPregnancyInfoLabel;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup returned non-null; the arguments keep field order.
   */
  private CaseInfoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDiagnosedInfo, @NonNull TextView textViewAllergyInfo,
      @NonNull TextView textViewAllergyInfoLabel, @NonNull TextView textViewClinicInfo,
      @NonNull TextView textViewClinicInfoLabel, @NonNull TextView textViewDiagnosedInfo,
      @NonNull TextView textViewDiagnosedInfoLabel, @NonNull TextView textViewHealthInfoLabel,
      @NonNull TextView textViewKidneyFunction, @NonNull TextView textViewKidneyFunctionLabel,
      @NonNull TextView textViewLiverFunction, @NonNull TextView textViewLiverFunctionLabel,
      @NonNull TextView textViewPastMedicalInfo, @NonNull TextView textViewPastMedicalInfoLabel,
      @NonNull TextView textViewPregnancyInfo, @NonNull TextView textViewPregnancyInfoLabel) {
    this.rootView = rootView;
    this.groupDiagnosedInfo = groupDiagnosedInfo;
    this.textViewAllergyInfo = textViewAllergyInfo;
    this.textViewAllergyInfoLabel = textViewAllergyInfoLabel;
    this.textViewClinicInfo = textViewClinicInfo;
    this.textViewClinicInfoLabel = textViewClinicInfoLabel;
    this.textViewDiagnosedInfo = textViewDiagnosedInfo;
    this.textViewDiagnosedInfoLabel = textViewDiagnosedInfoLabel;
    this.textViewHealthInfoLabel = textViewHealthInfoLabel;
    this.textViewKidneyFunction = textViewKidneyFunction;
    this.textViewKidneyFunctionLabel = textViewKidneyFunctionLabel;
    this.textViewLiverFunction = textViewLiverFunction;
    this.textViewLiverFunctionLabel = textViewLiverFunctionLabel;
    this.textViewPastMedicalInfo = textViewPastMedicalInfo;
    this.textViewPastMedicalInfoLabel = textViewPastMedicalInfoLabel;
    this.textViewPregnancyInfo = textViewPregnancyInfo;
    this.textViewPregnancyInfoLabel = textViewPregnancyInfoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left without layout params from
    // any container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params for the
    // root from it, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_case_info_message, parent, false);
    // A true attachToParent needs a non-null parent; with null the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseInfoMessageBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it still holds the failing id, which
    // the lines after the block turn into a name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this order,
      // starting with groupDiagnosedInfo, is reported.
      id = R.id.groupDiagnosedInfo;
      Group groupDiagnosedInfo = rootView.findViewById(id);
      if (groupDiagnosedInfo == null) {
        break missingId;
      }

      id = R.id.textViewAllergyInfo;
      // findViewById is generic, so a view found under this id that is not a TextView causes
      // ClassCastException here rather than the missing-id path.
      TextView textViewAllergyInfo = rootView.findViewById(id);
      if (textViewAllergyInfo == null) {
        break missingId;
      }

      id = R.id.textViewAllergyInfoLabel;
      TextView textViewAllergyInfoLabel = rootView.findViewById(id);
      if (textViewAllergyInfoLabel == null) {
        break missingId;
      }

      id = R.id.textViewClinicInfo;
      TextView textViewClinicInfo = rootView.findViewById(id);
      if (textViewClinicInfo == null) {
        break missingId;
      }

      id = R.id.textViewClinicInfoLabel;
      TextView textViewClinicInfoLabel = rootView.findViewById(id);
      if (textViewClinicInfoLabel == null) {
        break missingId;
      }

      id = R.id.textViewDiagnosedInfo;
      TextView textViewDiagnosedInfo = rootView.findViewById(id);
      if (textViewDiagnosedInfo == null) {
        break missingId;
      }

      id = R.id.textViewDiagnosedInfoLabel;
      TextView textViewDiagnosedInfoLabel = rootView.findViewById(id);
      if (textViewDiagnosedInfoLabel == null) {
        break missingId;
      }

      // Required like every other view here, even though no value view is bound beside this label.
      id = R.id.textViewHealthInfoLabel;
      TextView textViewHealthInfoLabel = rootView.findViewById(id);
      if (textViewHealthInfoLabel == null) {
        break missingId;
      }

      id = R.id.textViewKidneyFunction;
      TextView textViewKidneyFunction = rootView.findViewById(id);
      if (textViewKidneyFunction == null) {
        break missingId;
      }

      id = R.id.textViewKidneyFunctionLabel;
      TextView textViewKidneyFunctionLabel = rootView.findViewById(id);
      if (textViewKidneyFunctionLabel == null) {
        break missingId;
      }

      id = R.id.textViewLiverFunction;
      TextView textViewLiverFunction = rootView.findViewById(id);
      if (textViewLiverFunction == null) {
        break missingId;
      }

      id = R.id.textViewLiverFunctionLabel;
      TextView textViewLiverFunctionLabel = rootView.findViewById(id);
      if (textViewLiverFunctionLabel == null) {
        break missingId;
      }

      id = R.id.textViewPastMedicalInfo;
      TextView textViewPastMedicalInfo = rootView.findViewById(id);
      if (textViewPastMedicalInfo == null) {
        break missingId;
      }

      id = R.id.textViewPastMedicalInfoLabel;
      TextView textViewPastMedicalInfoLabel = rootView.findViewById(id);
      if (textViewPastMedicalInfoLabel == null) {
        break missingId;
      }

      id = R.id.textViewPregnancyInfo;
      TextView textViewPregnancyInfo = rootView.findViewById(id);
      if (textViewPregnancyInfo == null) {
        break missingId;
      }

      id = R.id.textViewPregnancyInfoLabel;
      TextView textViewPregnancyInfoLabel = rootView.findViewById(id);
      if (textViewPregnancyInfoLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast demands a ConstraintLayout root
      // and throws ClassCastException for any other root type.
      return new CaseInfoMessageBinding((ConstraintLayout) rootView, groupDiagnosedInfo,
          textViewAllergyInfo, textViewAllergyInfoLabel, textViewClinicInfo,
          textViewClinicInfoLabel, textViewDiagnosedInfo, textViewDiagnosedInfoLabel,
          textViewHealthInfoLabel, textViewKidneyFunction, textViewKidneyFunctionLabel,
          textViewLiverFunction, textViewLiverFunctionLabel, textViewPastMedicalInfo,
          textViewPastMedicalInfoLabel, textViewPregnancyInfo, textViewPregnancyInfoLabel);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the
    // NullPointerException message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
