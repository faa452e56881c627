/*
 * Gives typed access to the item_search_patient_result layout: two images, a label LinearLayout,
 * and name, content and time texts. Inflation and binding follow one path: inflate creates the
 * tree, and bind resolves each child by id before the private constructor stores them in final
 * fields.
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

public final class ItemSearchPatientResultBinding implements ViewBinding {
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
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  private ItemSearchPatientResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageViewFocus,
      @NonNull LinearLayout layoutLabel, @NonNull TextView textViewContent,
      @NonNull TextView textViewName, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewFocus = imageViewFocus;
    this.layoutLabel = layoutLabel;
    this.textViewContent = textViewContent;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPatientResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPatientResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends layout parameters here. Attaching happens on the next
    // lines, so that root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_search_patient_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPatientResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if layoutLabel is
    // missing, imageView and imageViewFocus are found, id is left at R.id.layoutLabel, and the
    // NullPointerException names that id.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewFocus;
      ImageView imageViewFocus = (ImageView) rootView.findViewById(id);
      if (imageViewFocus == null) {
        break missingId;
      }

      id = R.id.layoutLabel;
      // This child is cast to LinearLayout, so any other layout class under this id throws
      // ClassCastException.
      LinearLayout layoutLabel = (LinearLayout) rootView.findViewById(id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = (TextView) rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // All six children are non-null past this point, matching the NonNull fields.
      return new ItemSearchPatientResultBinding((ConstraintLayout) rootView, imageView,
          imageViewFocus, layoutLabel, textViewContent, textViewName, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
