/*
 * Binds the item_bean_7 layout, a ConstraintLayout root with three text views, so callers get
 * typed fields instead of repeated findViewById calls. inflate inflates without attaching,
 * optionally adds the root with addView, and then calls bind. bind resolves every required id or
 * throws.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemBean7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewIntegral;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  private ItemBean7Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewIntegral, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewIntegral = textViewIntegral;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBean7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBean7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params derived from the
    // parent without adding it; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bean_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBean7Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order integral, time, title. Example: if text_view_time is missing, id
    // still equals R.id.text_view_time at the break, text_view_title is never searched, and the
    // exception names the time view.
    missingId: {
      id = R.id.text_view_integral;
      TextView textViewIntegral = rootView.findViewById(id);
      if (textViewIntegral == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBean7Binding((ConstraintLayout) rootView, textViewIntegral, textViewTime,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
