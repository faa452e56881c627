/*
 * Binds the pop_patient_list layout: a LinearLayout root with two required text views. inflate
 * inflates the layout and hands the root to bind. bind requires both text views and otherwise
 * throws with the missing ID's resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PopPatientListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewConfig;

  @NonNull
  public final TextView textViewCreateGroup;

  /**
   * Reached only from bind, once both text views are found.
   */
  private PopPatientListBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewConfig,
      @NonNull TextView textViewCreateGroup) {
    this.rootView = rootView;
    this.textViewConfig = textViewConfig;
    this.textViewCreateGroup = textViewCreateGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate step below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPatientListBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.textViewConfig;
      TextView textViewConfig = rootView.findViewById(id);
      if (textViewConfig == null) {
        break missingId;
      }

      // textViewConfig is checked first, so when both views are missing the error names
      // textViewConfig only.
      id = R.id.textViewCreateGroup;
      TextView textViewCreateGroup = rootView.findViewById(id);
      if (textViewCreateGroup == null) {
        break missingId;
      }

      return new PopPatientListBinding((LinearLayout) rootView, textViewConfig, textViewCreateGroup);
    }
    // The message is the fixed prefix plus the full resource name of whichever lookup broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
