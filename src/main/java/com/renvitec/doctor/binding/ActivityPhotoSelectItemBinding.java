/*
 * Binds the activity_photo_select_item layout, a FrameLayout root holding a CheckBox, an ImageView
 * and a TextView, to typed fields. inflate builds the tree and passes its root to bind. bind looks
 * up the three children by id and either constructs the binding or throws with the name of the
 * first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityPhotoSelectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView folder;

  /**
   * bind passes the view found under the id text_folder as textFolder, which is stored as folder.
   */
  private ActivityPhotoSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull TextView textFolder) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.folder = textFolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params for that parent; addView
    // below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_photo_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // check_box is looked up first, then image_view, then text_folder. If the CheckBox and the
    // folder text are both missing, the exception names check_box.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // findViewById returns its result as the declared type. A view under image_view that is not
      // an ImageView throws ClassCastException here rather than the missing-view exception.
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_folder;
      TextView textFolder = rootView.findViewById(id);
      if (textFolder == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityPhotoSelectItemBinding((FrameLayout) rootView, checkBox, imageView,
          textFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
