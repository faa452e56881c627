/*
 * Binds the activity_edit_patient_label layout: a LinearLayout root holding an app bar, an edit
 * text, navigation, a RecyclerView, a SuperRefreshLayout and seven text views. Both inflate
 * methods inflate the layout and hand the root to bind. bind looks up all twelve child views one
 * by one and returns a holder only if each one is present. The IDs are drawn from three different
 * R classes, so every lookup succeeds only if the layout carries each of those exact IDs. A
 * missing view stops the lookups at that point and raises a NullPointerException naming it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.docwenzhou2.R;

public final class ActivityEditPatientLabelBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot. bind casts the passed view to
   * LinearLayout, so a root of another type fails with ClassCastException after all twelve lookups
   * pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperRefreshLayout refreshLayout;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewNameLabel;

  @NonNull
  public final TextView textViewPatientLabel;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTip;

  /**
   * Private, so instances come only from bind after every argument has been checked non-null; the
   * public fields are final, so the view set is fixed for the binding's life.
   */
  private ActivityEditPatientLabelBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText editText,
      @NonNull TopNavigation navigation, @NonNull RecyclerView recyclerView,
      @NonNull SuperRefreshLayout refreshLayout, @NonNull TextView textViewCancel,
      @NonNull TextView textViewConfirm, @NonNull TextView textViewCount,
      @NonNull TextView textViewNameLabel, @NonNull TextView textViewPatientLabel,
      @NonNull TextView textViewState, @NonNull TextView textViewTip) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editText = editText;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textViewCancel = textViewCancel;
    this.textViewConfirm = textViewConfirm;
    this.textViewCount = textViewCount;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewPatientLabel = textViewPatientLabel;
    this.textViewState = textViewState;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPatientLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPatientLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.renvitec.doctor.R, while most view IDs in bind come from
    // com.renvitec.docwenzhou2.R; both must resolve to the same layout's IDs.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_edit_patient_label, parent, false);
    // addView runs after inflation and before bind, so with attachToParent true the parent must be
    // non-null. bind still searches from root, not from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPatientLabelBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view in that order is reported. For
      // example, with both editText and textViewTip absent, the error names editText.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // navigation and textViewCancel use IDs from com.telnerex.login.R; renaming them there breaks
      // this lookup.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(id);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      TextView textViewCount = rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      // These two IDs come from com.renvitec.doctor.R rather than the imported R class.
      id = com.renvitec.doctor.R.id.textViewNameLabel;
      TextView textViewNameLabel = rootView.findViewById(id);
      if (textViewNameLabel == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewPatientLabel;
      TextView textViewPatientLabel = rootView.findViewById(id);
      if (textViewPatientLabel == null) {
        break missingId;
      }

      id = R.id.textViewState;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      return new ActivityEditPatientLabelBinding((LinearLayout) rootView, appBarLayout, editText,
          navigation, recyclerView, refreshLayout, textViewCancel, textViewConfirm, textViewCount,
          textViewNameLabel, textViewPatientLabel, textViewState, textViewTip);
    }
    // Reached only through a break, so id holds the failed lookup's ID. getResourceName resolves
    // it through the root's Resources into a full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
