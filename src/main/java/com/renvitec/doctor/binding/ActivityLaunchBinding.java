/*
 * Binds the launch layout, a ConstraintLayout root holding two images, so callers reach them as
 * imageLaunch and imageBottom without their own lookups. inflate builds the tree and passes it to
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityLaunchBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLaunch;

  /**
   * Looked up under the id imageViewBottom, not image_bottom; renaming either the layout id or
   * this lookup breaks binding.
   */
  @NonNull
  public final ImageView imageBottom;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLaunch,
      @NonNull ImageView imageViewBottom) {
    this.rootView = rootView;
    this.imageLaunch = imageLaunch;
    this.imageBottom = imageViewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new root as the return value; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_launch;
      ImageView imageLaunch = rootView.findViewById(id);
      if (imageLaunch == null) {
        break missingId;
      }

      id = R.id.imageViewBottom;
      ImageView imageBottom = rootView.findViewById(id);
      if (imageBottom == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, imageLaunch, imageBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
