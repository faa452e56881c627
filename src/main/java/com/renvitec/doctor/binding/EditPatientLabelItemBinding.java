/*
 * Holds typed references to the icon and four text views of the item_edit_patient_label layout, so
 * callers avoid repeated lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and builds the holder only when
 * all five are present. Otherwise it throws, naming the first missing id.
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

public final class EditPatientLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewAction;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewName;

  /**
   * The parameter textVieTime matches the layout id R.id.textVieTime, while the public field keeps
   * the name textViewTime. Both refer to the same view.
   */
  private EditPatientLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textVieTime,
      @NonNull TextView textViewAction, @NonNull TextView textViewContent,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewTime = textVieTime;
    this.textViewAction = textViewAction;
    this.textViewContent = textViewContent;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPatientLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPatientLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edit_patient_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPatientLabelItemBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    // Each failed lookup jumps past the constructor call to the throw below. For example, if
    // imageViewIcon exists but textVieTime does not, id becomes R.id.textVieTime and
    // textViewAction is never searched.
    missingId: {
      ImageView imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
      if (imageViewIcon == null) {
        id = R.id.imageViewIcon;
        break missingId;
      }

      TextView textVieTime = rootView.findViewById(R.id.textVieTime);
      if (textVieTime == null) {
        id = R.id.textVieTime;
        break missingId;
      }

      TextView textViewAction = rootView.findViewById(R.id.textViewAction);
      if (textViewAction == null) {
        id = R.id.textViewAction;
        break missingId;
      }

      TextView textViewContent = rootView.findViewById(R.id.textViewContent);
      if (textViewContent == null) {
        id = R.id.textViewContent;
        break missingId;
      }

      TextView textViewName = rootView.findViewById(R.id.textViewName);
      if (textViewName == null) {
        id = R.id.textViewName;
        break missingId;
      }

      // findViewById searches the root and its descendants, so these views may sit at any depth.
      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new EditPatientLabelItemBinding((ConstraintLayout) rootView, imageViewIcon,
          textVieTime, textViewAction, textViewContent, textViewName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
