/*
 * Binds a patient list row with a ConstraintLayout root: a TextView field named imageEdit, an
 * ImageView, a plain View used as a split line, and two more text views. inflate creates the row
 * detached, optionally attaches it, and then calls bind. bind looks up five ids in order and
 * throws, naming the first one missing. The last id is read from a different R class than the
 * other four, so the row binds only when the inflated layout holds a view with that id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemPatientListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView imageEdit;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so whatever view type sits at that id is accepted.
   */
  @androidx.annotation.NonNull
  public final View splitLine;

  @androidx.annotation.NonNull
  public final TextView textView;

  @androidx.annotation.NonNull
  public final TextView textViewCount;

  private ItemPatientListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView imageEdit, @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull View splitLine, @androidx.annotation.NonNull TextView textView,
      @androidx.annotation.NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.imageView = imageView;
    this.splitLine = splitLine;
    this.textView = textView;
    this.textViewCount = textViewCount;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPatientListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemPatientListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row itself. parent is needed only for layout params and, when
    // attachToParent is true, for addView, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.item_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPatientListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.imageEdit;
      TextView imageEdit = (TextView) rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.splitLine;
      // No cast here, unlike the other lookups, because the field's type is View.
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This id comes from the flavour module's resources.
      id = com.renvitec.docwenzhou2.R.id.textViewCount;
      // If this lookup fails, id holds that module's value, and the message below reports its
      // resource name in the same way as the others.
      TextView textViewCount = (TextView) rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout.
      return new ItemPatientListBinding((ConstraintLayout) rootView, imageEdit, imageView,
          splitLine, textView, textViewCount);
    }
    // getResourceName turns the failed int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
