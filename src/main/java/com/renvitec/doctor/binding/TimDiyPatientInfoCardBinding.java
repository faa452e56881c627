/*
 * Turns the patient info card layout into a holder of its list, three text views and one plain
 * view, for the code that fills the card. inflate creates the tree and bind resolves each view in
 * field order. The first id not found stops binding with a NullPointerException naming it, and a
 * complete tree yields an instance whose fields are all non-null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 自定义消息卡片布局
 *
 */
public final class TimDiyPatientInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleContent;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so any widget tagged view3 is accepted; bind only checks that it is
   * present.
   */
  @NonNull
  public final View view3;

  private TimDiyPatientInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleContent, @NonNull TextView subText,
      @NonNull TextView textContent, @NonNull TextView textView, @NonNull View view3) {
    this.rootView = rootView;
    this.recycleContent = recycleContent;
    this.subText = subText;
    this.textContent = textContent;
    this.textView = textView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimDiyPatientInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimDiyPatientInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root, and the addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tim_diy_patient_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimDiyPatientInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, starting with recycleContent, so when several views are
      // missing the exception names only the first of them.
      id = R.id.recycleContent;
      RecyclerView recycleContent = rootView.findViewById(id);
      if (recycleContent == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new TimDiyPatientInfoCardBinding((ConstraintLayout) rootView, recycleContent, subText,
          textContent, textView, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
