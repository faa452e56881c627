/*
 * Wraps the three-image recommendation row in typed references to its ConstraintLayout root and
 * three RoundImageView children. Every inflate path ends in bind, which resolves the children by
 * ID in a fixed order and either returns an instance with every reference set or throws. Callers
 * that already hold an inflated view can call bind directly.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ActivityRecommendThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView imageView1;

  @NonNull
  public final RoundImageView imageView2;

  @NonNull
  public final RoundImageView imageView3;

  /**
   * Private, so instances come only from bind after all three lookups have returned non-null
   * views.
   */
  private ActivityRecommendThreeBinding(@NonNull ConstraintLayout root,
      @NonNull RoundImageView imageView1, @NonNull RoundImageView imageView2,
      @NonNull RoundImageView imageView3) {
    this.root = root;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
  }

  /**
   * Returns the narrowed ConstraintLayout type rather than plain View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRecommendThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent; attaching, if requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.item_activity_recommend_three, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_view_1;
      RoundImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      RoundImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view_3;
      RoundImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast requires the root of the supplied view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivityRecommendThreeBinding((ConstraintLayout) rootView, imageView1, imageView2,
          imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If image_view_2 and image_view_3 are both absent, only image_view_2 is named, since the
    // first failed lookup ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
