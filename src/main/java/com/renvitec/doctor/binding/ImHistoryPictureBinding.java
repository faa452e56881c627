/*
 * Gives typed access to the views of the activity_im_history_picture layout, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds all eight required views by id and builds the instance, or throws naming the first one it
 * cannot find. getRoot returns the root for the caller to attach.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.base.widget.TouchImageView;
import com.renvitec.doctor.R;

public final class ImHistoryPictureBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageViewBack;

  @androidx.annotation.NonNull
  public final ImageView imageViewConfirm;

  /**
   * Declared as TouchImageView, so the view under this id must be that class or a subclass;
   * otherwise the lookup in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final TouchImageView imageViewPreview;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutConfirm;

  @androidx.annotation.NonNull
  public final FrameLayout layoutPreview;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView textViewConfirm;

  /**
   * Only bind calls this private constructor, after all eight lookups have succeeded, so every
   * field holds a non-null view.
   */
  private ImHistoryPictureBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageViewBack,
      @androidx.annotation.NonNull ImageView imageViewConfirm,
      @androidx.annotation.NonNull TouchImageView imageViewPreview,
      @androidx.annotation.NonNull ConstraintLayout layoutConfirm,
      @androidx.annotation.NonNull FrameLayout layoutPreview,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TextView textViewConfirm) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewConfirm = imageViewConfirm;
    this.imageViewPreview = imageViewPreview;
    this.layoutConfirm = layoutConfirm;
    this.layoutPreview = layoutPreview;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.textViewConfirm = textViewConfirm;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImHistoryPictureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no container layout params and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImHistoryPictureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. When attaching is
    // asked for, addView below does it, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_im_history_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImHistoryPictureBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and leaves id on the failed lookup, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewConfirm;
      ImageView imageViewConfirm = rootView.findViewById(R.id.imageViewConfirm);
      if (imageViewConfirm == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      TouchImageView imageViewPreview = rootView.findViewById(R.id.imageViewPreview);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      ConstraintLayout layoutConfirm = rootView.findViewById(R.id.layoutConfirm);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      FrameLayout layoutPreview = rootView.findViewById(R.id.layoutPreview);
      if (layoutPreview == null) {
        break missingId;
      }

      // This id and the two after it are taken from other packages' R classes; a lookup matches
      // only a view whose id value equals that constant.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      TextView textViewConfirm = rootView.findViewById(com.renvitec.docwenzhou2.R.id.textViewConfirm);
      if (textViewConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ImHistoryPictureBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewConfirm, imageViewPreview, layoutConfirm, layoutPreview, navigation, recyclerView,
          textViewConfirm);
    }
    // Example: if recyclerView is missing, id holds its constant at the break, so the message ends
    // with a resource name of the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
