/*
 * Holds typed references to the views of the activity_edit_patient_group layout, so callers reach
 * them as fields instead of repeated lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves every required view by id under that root and builds the
 * instance, or throws naming the first view it cannot find. The root must be a FrameLayout, and
 * getRoot hands it back to be attached or shown.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class EditPatientGroupBinding implements ViewBinding {
  /**
   * Kept private and typed to the layout's root class; callers reach it through getRoot, and bind
   * casts the root it is given to this type.
   */
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout bottomLayout;

  @androidx.annotation.NonNull
  public final EditText editText;

  @androidx.annotation.NonNull
  public final FlexboxLayout layoutFilter;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RadioButton radioButtonAll;

  @androidx.annotation.NonNull
  public final RadioButton radioButtonPayment;

  @androidx.annotation.NonNull
  public final RadioButton radioButtonPaymentOK;

  /**
   * Found on its own by id, like each radio button; bind does not check that the three buttons sit
   * inside this group.
   */
  @androidx.annotation.NonNull
  public final RadioGroup radioGroupPayments;

  @androidx.annotation.NonNull
  public final TextView textViewConfirm;

  @androidx.annotation.NonNull
  public final TextView textViewCount;

  @androidx.annotation.NonNull
  public final TextView textViewDiseaseLabel;

  @androidx.annotation.NonNull
  public final TextView textViewFilterLabel;

  @androidx.annotation.NonNull
  public final TextView textViewGroupNameLabel;

  @androidx.annotation.NonNull
  public final TextView textViewPaymentsLabel;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  /**
   * Private, and called only from bind after all fifteen lookups have succeeded, so no field of an
   * existing instance is null.
   */
  private EditPatientGroupBinding(
      @androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout bottomLayout,
      @androidx.annotation.NonNull EditText editText,
      @androidx.annotation.NonNull FlexboxLayout layoutFilter,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RadioButton radioButtonAll,
      @androidx.annotation.NonNull RadioButton radioButtonPayment,
      @androidx.annotation.NonNull RadioButton radioButtonPaymentOK,
      @androidx.annotation.NonNull RadioGroup radioGroupPayments,
      @androidx.annotation.NonNull TextView textViewConfirm,
      @androidx.annotation.NonNull TextView textViewCount,
      @androidx.annotation.NonNull TextView textViewDiseaseLabel,
      @androidx.annotation.NonNull TextView textViewFilterLabel,
      @androidx.annotation.NonNull TextView textViewGroupNameLabel,
      @androidx.annotation.NonNull TextView textViewPaymentsLabel,
      @androidx.annotation.NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.layoutFilter = layoutFilter;
    this.navigation = navigation;
    this.radioButtonAll = radioButtonAll;
    this.radioButtonPayment = radioButtonPayment;
    this.radioButtonPaymentOK = radioButtonPaymentOK;
    this.radioGroupPayments = radioGroupPayments;
    this.textViewConfirm = textViewConfirm;
    this.textViewCount = textViewCount;
    this.textViewDiseaseLabel = textViewDiseaseLabel;
    this.textViewFilterLabel = textViewFilterLabel;
    this.textViewGroupNameLabel = textViewGroupNameLabel;
    this.textViewPaymentsLabel = textViewPaymentsLabel;
    this.textViewTip = textViewTip;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must place the returned root itself.
   */
  @androidx.annotation.NonNull
  public static EditPatientGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EditPatientGroupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is asked for. The parent is passed
    // only so the root's layout params are built for it, and inflate therefore returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_patient_group, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the root goes through the same lookup path in bind.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a FrameLayout holding all fifteen
   * ids. A view of the wrong class under one of the ids makes the typed assignment throw
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public static EditPatientGroupBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block works as a single exit: a failed lookup breaks out with id still set to
    // that view, skips the return, and falls through to the throw below.
    missingId: {
      // id is set before each lookup so that, at any break, it names exactly the view that was
      // missing.
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      // This id and several below come from another package's R class; the check passes only if
      // the inflated layout holds a view with that same id value.
      id = com.renvitec.docwenzhou2.R.id.editText;
      EditText editText = rootView.findViewById(com.renvitec.docwenzhou2.R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.layoutFilter;
      FlexboxLayout layoutFilter = rootView.findViewById(com.renvitec.docwenzhou2.R.id.layoutFilter);
      if (layoutFilter == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.radioButtonAll;
      RadioButton radioButtonAll = rootView.findViewById(R.id.radioButtonAll);
      if (radioButtonAll == null) {
        break missingId;
      }

      id = R.id.radioButtonPayment;
      RadioButton radioButtonPayment = rootView.findViewById(R.id.radioButtonPayment);
      if (radioButtonPayment == null) {
        break missingId;
      }

      id = R.id.radioButtonPaymentOK;
      RadioButton radioButtonPaymentOK = rootView.findViewById(R.id.radioButtonPaymentOK);
      if (radioButtonPaymentOK == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.radioGroupPayments;
      RadioGroup radioGroupPayments = rootView.findViewById(com.renvitec.docwenzhou2.R.id.radioGroupPayments);
      if (radioGroupPayments == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewConfirm);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewCount;
      TextView textViewCount = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewCount);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textViewDiseaseLabel;
      TextView textViewDiseaseLabel = rootView.findViewById(R.id.textViewDiseaseLabel);
      if (textViewDiseaseLabel == null) {
        break missingId;
      }

      id = R.id.textViewFilterLabel;
      TextView textViewFilterLabel = rootView.findViewById(R.id.textViewFilterLabel);
      if (textViewFilterLabel == null) {
        break missingId;
      }

      id = R.id.textViewGroupNameLabel;
      TextView textViewGroupNameLabel = rootView.findViewById(R.id.textViewGroupNameLabel);
      if (textViewGroupNameLabel == null) {
        break missingId;
      }

      id = R.id.textViewPaymentsLabel;
      TextView textViewPaymentsLabel = rootView.findViewById(R.id.textViewPaymentsLabel);
      if (textViewPaymentsLabel == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);
      if (textViewTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // given to bind is not a FrameLayout.
      return new EditPatientGroupBinding((FrameLayout) rootView, bottomLayout, editText,
          layoutFilter, navigation, radioButtonAll, radioButtonPayment, radioButtonPaymentOK,
          radioGroupPayments, textViewConfirm, textViewCount, textViewDiseaseLabel,
          textViewFilterLabel, textViewGroupNameLabel, textViewPaymentsLabel, textViewTip);
    }
    // Worked case: if textViewCount is absent, id still holds its constant at the break, and
    // getResourceName yields a name of the form package:id/textViewCount. The message then reads
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports a missing view at bind time by its name, rather than later as a null
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
