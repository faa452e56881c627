/*
 * Gives typed access to the VIP patient list item: an image view and five text views under a
 * ConstraintLayout root. inflate loads the layout and passes the root to bind. bind looks up the
 * six views in a fixed order; the first absent one ends the search with a NullPointerException
 * naming its id. When all six are present, the private constructor stores them in final fields.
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

public final class VipPatientItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHead;

  @NonNull
  public final TextView textViewFlag;

  @NonNull
  public final TextView textViewLabels;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSex;

  @NonNull
  public final TextView textViewTime;

  /**
   * Only bind calls this, once every lookup has returned a view, so all arguments are non-null.
   */
  private VipPatientItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHead, @NonNull TextView textViewFlag,
      @NonNull TextView textViewLabels, @NonNull TextView textViewName,
      @NonNull TextView textViewSex, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewHead = imageViewHead;
    this.textViewFlag = textViewFlag;
    this.textViewLabels = textViewLabels;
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
  public static VipPatientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPatientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the explicit addView does the attaching.
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_vip_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPatientItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_view_head;
      // Each assignment casts the found view to the declared type, so an element with the right id
      // but the wrong class throws ClassCastException rather than reaching the missing-id path.
      ImageView imageViewHead = rootView.findViewById(id);
      if (imageViewHead == null) {
        break missingId;
      }

      id = R.id.text_view_flag;
      TextView textViewFlag = rootView.findViewById(id);
      if (textViewFlag == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and snake_case names. Each lookup uses the R constant
      // exactly as named, and a layout element with a different id leaves it null and ends in the
      // exception below.
      id = R.id.textViewLabels;
      TextView textViewLabels = rootView.findViewById(id);
      if (textViewLabels == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = rootView.findViewById(id);
      if (textViewSex == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new VipPatientItemBinding((ConstraintLayout) rootView, imageViewHead, textViewFlag,
          textViewLabels, textViewName, textViewSex, textViewTime);
    }
    // id still holds the first lookup that failed. For example, if text_view_flag is present but
    // textViewLabels is not, the message names textViewLabels.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
