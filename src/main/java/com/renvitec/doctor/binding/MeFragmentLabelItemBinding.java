/*
 * Gives typed access to the icon and label text of the item_me_fragment_label_item_view layout.
 * bind finds both children from the root, icon first, and throws with the resource name of
 * whichever is missing first. The inflate overloads only build the view tree and feed it to bind.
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

public final class MeFragmentLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLabelIcon;

  @NonNull
  public final TextView textViewLabel;

  private MeFragmentLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLabelIcon, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.imageViewLabelIcon = imageViewLabelIcon;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFragmentLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params, and attaching happens through addView, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_fragment_label_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentLabelItemBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    missingId: {
      ImageView imageViewLabelIcon = rootView.findViewById(R.id.imageViewLabelIcon);
      if (imageViewLabelIcon == null) {
        id = R.id.imageViewLabelIcon;
        break missingId;
      }

      // This lookup runs only after the icon is found, so when both views are missing the error
      // names imageViewLabelIcon.
      TextView textViewLabel = rootView.findViewById(R.id.textViewLabel);
      if (textViewLabel == null) {
        id = R.id.textViewLabel;
        break missingId;
      }

      return new MeFragmentLabelItemBinding((ConstraintLayout) rootView, imageViewLabelIcon,
          textViewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // catching a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
