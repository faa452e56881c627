/*
 * Binds a small record widget layout: a LinearLayout root holding text views for a name, a state,
 * a unit and a value. inflate builds the tree from the layout resource and passes its root to
 * bind. bind finds the four text views by id in that order. Success yields a binding whose fields
 * never change; a missing view makes bind throw with that view's resource name instead.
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

public final class WidgetBloodRecordBloodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private WidgetBloodRecordBloodViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBloodRecordBloodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBloodRecordBloodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always gets this layout's root, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_blood_record_blood_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * R.id.tvName is the same id the drug list row binding uses; that is allowed because
   * findViewById searches only this rootView's tree, not the other layout.
   */
  @NonNull
  public static WidgetBloodRecordBloodViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new WidgetBloodRecordBloodViewBinding((LinearLayout) rootView, tvName, tvState, tvUnit,
          tvValue);
    }
    // Turns the id of the first failed lookup into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
