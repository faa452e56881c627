/*
 * Binds the dialog_select_max_patient layout: two TextViews and one plain View under a
 * ConstraintLayout root. The inflate overloads produce the root and pass it to bind, which
 * resolves the three ids in order and throws with the name of the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogSelectMaxPatientBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view id and typed only as View, so any widget carrying that id satisfies the
   * lookup.
   */
  @androidx.annotation.NonNull
  public final View contentView;

  @androidx.annotation.NonNull
  public final TextView textView;

  @androidx.annotation.NonNull
  public final TextView textViewOk;

  /**
   * The parameters arrive as textView, textViewOK, then view, which is not the order the fields
   * are declared in. Swapping the two TextView arguments would still compile and would silently
   * cross the fields.
   */
  private DialogSelectMaxPatientBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textViewOK,
      @androidx.annotation.NonNull View view) {
    this.rootView = rootView;
    this.textView = textView;
    this.textViewOk = textViewOK;
    this.contentView = view;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogSelectMaxPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogSelectMaxPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_select_max_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogSelectMaxPatientBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewOK;
      TextView textViewOk = rootView.findViewById(id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.view;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order. The cast
      // requires a ConstraintLayout root.
      return new DialogSelectMaxPatientBinding((ConstraintLayout) rootView, textView, textViewOk,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
