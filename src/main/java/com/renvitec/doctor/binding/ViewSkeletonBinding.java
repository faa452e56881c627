/*
 * Binds the activity_view_skeleton layout, whose root is a CardView, so root and
 * consultOrderCardViewSkeleton are the same object. bind does no ID search; it rejects null and
 * casts the root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ViewSkeletonBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView consultOrderCardViewSkeleton;

  private ViewSkeletonBinding(@NonNull CardView rootView,
      @NonNull CardView consultOrderCardViewSkeleton) {
    this.root = rootView;
    this.consultOrderCardViewSkeleton = consultOrderCardViewSkeleton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, the root is inflated unattached and is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CardView.
    CardView consultOrderCardViewSkeleton = (CardView) rootView;

    return new ViewSkeletonBinding((CardView) rootView, consultOrderCardViewSkeleton);
  }
}
