/*
 * Binds the seven child views of one patient list item: two images, a label container and four
 * text views. Their final references let callers fill the item without searching again. The
 * inflate overloads inflate unattached, optionally add the root to a parent, and delegate to bind.
 * bind looks up each id in a fixed order, stops at the first that is absent, and casts the root to
 * ConstraintLayout only after all seven are found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemPatientListPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewFocus;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  private ItemPatientListPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewFocus,
      @NonNull LinearLayout layoutLabel, @NonNull TextView textViewContent,
      @NonNull TextView textViewLabel, @NonNull TextView textViewName,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewFocus = imageViewFocus;
    this.layoutLabel = layoutLabel;
    this.textViewContent = textViewContent;
    this.textViewLabel = textViewLabel;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientListPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item gets no parent-derived layout params, which a caller then supplies
    // when adding it to a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientListPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params of the parent's
    // type while the method still returns the item's own root.
    View root = inflater.inflate(R.layout.item_patient_list_patient, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientListPatientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The assignment casts the found view to ImageView, so a view of another type under this id
      // throws ClassCastException rather than taking the missing-view path.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewFocus;
      ImageView imageViewFocus = rootView.findViewById(id);
      if (imageViewFocus == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      // The label container is typed LinearLayout, so the layout must use that class or a subclass
      // for this id.
      LinearLayout layoutLabel = rootView.findViewById(id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the cast to ConstraintLayout is the last check
      // that can fail.
      return new ItemPatientListPatientBinding((ConstraintLayout) rootView, imageView,
          imageViewFocus, layoutLabel, textViewContent, textViewLabel, textViewName, textViewTime);
    }
    // id holds the first id not found, so with several missing the message names only the earliest
    // in lookup order, here imageView before the others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
