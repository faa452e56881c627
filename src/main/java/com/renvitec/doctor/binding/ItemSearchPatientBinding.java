/*
 * Binds the item_search_patient layout: a ConstraintLayout root holding one ImageView and three
 * TextViews. Either inflate overload inflates the layout and forwards the root to bind. bind finds
 * all four views by ID in a fixed order and hands them to the private constructor. Every field is
 * therefore non-null once an instance exists. The first view that cannot be found aborts
 * construction with an exception naming its ID.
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

public final class ItemSearchPatientBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageViewHead;

  @androidx.annotation.NonNull
  public final TextView textViewLabels;

  @androidx.annotation.NonNull
  public final TextView textViewName;

  @androidx.annotation.NonNull
  public final TextView textViewSex;

  private ItemSearchPatientBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageViewHead,
      @androidx.annotation.NonNull TextView textViewLabels, @androidx.annotation.NonNull TextView textViewName,
      @androidx.annotation.NonNull TextView textViewSex) {
    this.rootView = rootView;
    this.imageViewHead = imageViewHead;
    this.textViewLabels = textViewLabels;
    this.textViewName = textViewName;
    this.textViewSex = textViewSex;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSearchPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSearchPatientBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the root's layout
    // parameters, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_search_patient, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSearchPatientBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The lookup order sets which ID is reported: with imageViewHead and textViewSex both
      // missing, the message names imageViewHead.
      id = R.id.imageViewHead;
      ImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.textViewLabels;
      TextView textViewLabels = rootView.findViewById(id);
      if (textViewLabels == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = rootView.findViewById(id);
      if (textViewSex == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ItemSearchPatientBinding((ConstraintLayout) rootView, imageViewHead, textViewLabels,
          textViewName, textViewSex);
    }
    // Each step assigns id before its lookup and breaks right after a null result, so id is the
    // missing view's ID, given here as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
