/*
 * Wraps an inflated patient-list item layout and holds typed references to its head image and five
 * text views, so callers avoid repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each child by id and either throws on the first absent one or
 * returns an immutable wrapper whose getRoot gives the outer ConstraintLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityAllPatientsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHead;

  @NonNull
  public final TextView textViewLabels;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSex;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewVip;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private ActivityAllPatientsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHead, @NonNull TextView textViewLabels,
      @NonNull TextView textViewName, @NonNull TextView textViewSex, @NonNull TextView textViewTime,
      @NonNull TextView textViewVip) {
    this.rootView = rootView;
    this.imageViewHead = imageViewHead;
    this.textViewLabels = textViewLabels;
    this.textViewName = textViewName;
    this.textViewSex = textViewSex;
    this.textViewTime = textViewTime;
    this.textViewVip = textViewVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPatientsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params, so the root's layout_ attributes are
    // dropped until a container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPatientsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done separately so that the returned view is the item root and not the parent. parent must
    // be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_all_patients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPatientsItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewVip;
      TextView textViewVip = rootView.findViewById(id);
      if (textViewVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityAllPatientsItemBinding((ConstraintLayout) rootView, imageViewHead,
          textViewLabels, textViewName, textViewSex, textViewTime, textViewVip);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // missing textViewSex puts its full resource name, in package:id/textViewSex form, into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
