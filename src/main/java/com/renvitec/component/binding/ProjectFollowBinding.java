/*
 * Binds a follow-up row: a ConstraintLayout root holding a tag image, a LinearLayout content
 * container and two text views for date and type. Both inflate overloads pass the new root to
 * bind. bind resolves imageTag, linearContent, textDate and textType in that order, and either
 * returns an instance with all four set or throws naming the first ID it failed to find.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ProjectFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundImageView imageTag;

  /**
   * Typed as LinearLayout, so the view with the linearContent ID must be one; any other class
   * throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textType;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ProjectFollowBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView imageTag,
      @NonNull LinearLayout linearContent, @NonNull TextView textDate, @NonNull TextView textType) {
    this.root = root;
    this.imageTag = imageTag;
    this.linearContent = linearContent;
    this.textDate = textDate;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProjectFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so bind always receives the row root.
    View root = inflater.inflate(R.layout.item_project_follow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFollowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageTag;
      RoundImageView imageTag = rootView.findViewById(id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = rootView.findViewById(id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textType;
      TextView textType = rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ProjectFollowBinding((ConstraintLayout) rootView, imageTag, linearContent,
          textDate, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because the first null exits the block, a row missing both imageTag and textType reports
    // imageTag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
