/*
 * Holds typed references to the five child views of the item_already_buy_patient row, two images
 * and three text views, under a ConstraintLayout root. Callers either inflate the layout with one
 * of the inflate overloads, both of which end in bind, or call bind on a view they already have.
 * bind looks up each child by ID in a fixed order and builds the object only when every lookup
 * succeeds, so a holder never has a null field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemAlreadyBuyPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHead;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSex;

  @NonNull
  public final TextView textViewTime;

  private ItemAlreadyBuyPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHead, @NonNull ImageView imageViewNext, @NonNull TextView textViewName,
      @NonNull TextView textViewSex, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewHead = imageViewHead;
    this.imageViewNext = imageViewNext;
    this.textViewName = textViewName;
    this.textViewSex = textViewSex;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlreadyBuyPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlreadyBuyPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is asked for, so the parent only supplies layout
    // params here and the addView below does the attaching; a true flag with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_already_buy_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlreadyBuyPatientBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still naming the
    // view that was missing; for example, if textViewSex is absent, id is R.id.textViewSex when
    // the block is left.
    missingId: {
      id = R.id.imageViewHead;
      ImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      ImageView imageViewNext = rootView.findViewById(id);
      if (imageViewNext == null) {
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

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemAlreadyBuyPatientBinding((ConstraintLayout) rootView, imageViewHead,
          imageViewNext, textViewName, textViewSex, textViewTime);
    }
    // getResourceName turns the numeric ID into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
