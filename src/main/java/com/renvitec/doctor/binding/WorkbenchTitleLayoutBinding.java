/*
 * Binds the workbench_title_layout layout: a LinearLayout root with an ImageView and a TextView.
 * The inflate overloads build the tree and delegate to bind. bind finds both children by id and
 * returns a binding only when both are present; otherwise it throws naming the missing id. The
 * layout ids use underscores, while the fields use camel case.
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
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class WorkbenchTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAngle;

  @NonNull
  public final TextView titleTextView;

  private WorkbenchTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAngle, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageViewAngle = imageViewAngle;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkbenchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkbenchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root separately, which needs
    // a non-null parent when requested.
    View root = inflater.inflate(R.layout.workbench_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkbenchTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The ImageView is checked first, so if both children are missing, image_view_angle is the id
    // reported.
    missingId: {
      // Looked up by the id image_view_angle and stored in imageViewAngle; renaming the id in the
      // layout means changing this line.
      id = R.id.image_view_angle;
      ImageView imageViewAngle = rootView.findViewById(id);
      if (imageViewAngle == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both children exist here. A root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new WorkbenchTitleLayoutBinding((LinearLayout) rootView, imageViewAngle,
          titleTextView);
    }
    // id holds whichever of the two lookups returned null; getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
