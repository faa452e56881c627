/*
 * Binds item_tim_pre_ill_init_to_fill: a ConstraintLayout root holding a line view, a
 * CounterEditText and a name TextView. inflate creates the root unattached, adds it to the parent
 * only on request, then calls bind. bind resolves the three children in order and fails with a
 * NullPointerException naming the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;
import com.renvitec.ui.edittext.CounterEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemTimPreIllInitToFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the spelling of the resource ID R.id.botomLine, which bind uses for the
   * lookup.
   */
  @NonNull
  public final View botomLine;

  @NonNull
  public final CounterEditText counterEt;

  @NonNull
  public final TextView tvName;

  private ItemTimPreIllInitToFillBinding(@NonNull ConstraintLayout rootView, @NonNull View botomLine,
      @NonNull CounterEditText counterEt, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.botomLine = botomLine;
    this.counterEt = counterEt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimPreIllInitToFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimPreIllInitToFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tim_pre_ill_init_to_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimPreIllInitToFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.botomLine;
      View botomLine = rootView.findViewById(id);
      if (botomLine == null) {
        break missingId;
      }

      id = R.id.counterEt;
      // The result is assigned straight to CounterEditText, so a view with this ID of another type
      // throws ClassCastException here instead of taking the missing-view path.
      CounterEditText counterEt = rootView.findViewById(id);
      if (counterEt == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new ItemTimPreIllInitToFillBinding((ConstraintLayout) rootView, botomLine, counterEt,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
