/*
 * Gives typed access to the group member screen: a ConstraintLayout root holding a top navigation
 * bar, a RecyclerView, a message Switch and two TextViews. inflate builds the tree from the layout
 * and passes its root to bind. bind looks up each child by id and builds the holder only when all
 * five are found; otherwise it throws and names the missing id. The views are kept in final fields
 * set once by the private constructor.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.widget.TopNavigation;
import androidx.viewbinding.ViewBinding;
import com.telnerex.login.R;

public final class GroupMemberBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final Switch messageSwitch;

  @androidx.annotation.NonNull
  public final TextView allPatientText;

  @androidx.annotation.NonNull
  public final TextView label;

  private GroupMemberBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull Switch switchMessage,
      @androidx.annotation.NonNull TextView textViewAllPatient,
      @androidx.annotation.NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.messageSwitch = switchMessage;
    this.allPatientText = textViewAllPatient;
    this.label = textViewLabel;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GroupMemberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GroupMemberBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from com.renvitec.doctor.R because the imported R is com.telnerex.login.R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_group_member, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws. Attaching here, not
    // in the inflater, keeps the returned root as the layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static GroupMemberBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves the id of the first missing view. The
    // order is navigation, recycler, switch, all-patient text, label.
    missingId: {
      // Only the navigation id comes from the imported login R; the rest use
      // com.renvitec.doctor.R.
      id = R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.switch_message;
      Switch switchMessage = rootView.findViewById(id);
      if (switchMessage == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.text_view_all_patient;
      TextView textViewAllPatient = rootView.findViewById(id);
      if (textViewAllPatient == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.text_view_label;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GroupMemberBinding((ConstraintLayout) rootView, navigation, recyclerView,
          switchMessage, textViewAllPatient, textViewLabel);
    }
    // Turns the id into its resource name so the error message names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
