/*
 * Binds refresh_blue_ball_header, a ConstraintLayout root with an ImageView and a ProgressBar.
 * inflate builds the tree detached, adds it to a parent on request and passes the root to bind.
 * bind finds refresh_icon and then refresh_progress, and either builds the binding or throws
 * naming the first id not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * {@link ViewBinding} class for item layout refresh_blue_ball_header.xml.
 */
public final class RefreshBlueBallHeaderBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView refreshIcon;

  @androidx.annotation.NonNull
  public final ProgressBar refreshProgress;

  private RefreshBlueBallHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView refreshIcon,
      @androidx.annotation.NonNull ProgressBar refreshProgress) {
    this.root = rootView;
    this.refreshIcon = refreshIcon;
    this.refreshProgress = refreshProgress;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RefreshBlueBallHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RefreshBlueBallHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so the returned view is the header root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.refresh_blue_ball_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RefreshBlueBallHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the error path can name it; field names differ from the
    // ids, for example refreshIcon comes from refresh_icon.
    missingId: {
      id = R.id.refresh_icon;
      ImageView refreshIcon = (ImageView) rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_progress;
      ProgressBar refreshProgress = (ProgressBar) rootView.findViewById(id);
      if (refreshProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new RefreshBlueBallHeaderBinding((ConstraintLayout) rootView, refreshIcon,
          refreshProgress);
    }
    // For example, if refresh_icon is found but refresh_progress is not, id still holds
    // refresh_progress and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
