/*
 * Binds the team-member item layout, an image view and four text views under a ConstraintLayout
 * root. inflate builds the tree from its resource and always passes the root to bind, which
 * fetches each view by id. A binding is returned only when all five lookups succeed; otherwise
 * bind throws before any instance exists. Fields are final and filled once, so a caller can bind
 * an item view once and keep the object with it.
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

public final class ItemTeamNumberActivityDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewHospital;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTitle;

  private ItemTeamNumberActivityDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewHospital,
      @NonNull TextView textViewLabel, @NonNull TextView textViewName,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewHospital = textViewHospital;
    this.textViewLabel = textViewLabel;
    this.textViewName = textViewName;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamNumberActivityDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamNumberActivityDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_number_activity_doctor, parent, false);
    // attachToParent must be false when parent is null; with a parent and false, the parent still
    // supplies the root's LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order imageViewIcon, textViewHospital, textViewLabel, textViewName,
   * textViewTitle. If textViewLabel and textViewTitle are both absent, id holds textViewLabel's
   * value when the break happens, so that is the name reported.
   */
  @NonNull
  public static ItemTeamNumberActivityDoctorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewHospital;
      TextView textViewHospital = rootView.findViewById(id);
      if (textViewHospital == null) {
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

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemTeamNumberActivityDoctorBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewHospital, textViewLabel, textViewName, textViewTitle);
    }
    // id is the one assigned just before the failed lookup; getResourceName throws
    // Resources.NotFoundException instead if rootView's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
