/*
 * Gives typed access to the six views of the normal nurse-home voice list item: two image views, a
 * tips LinearLayout and three text views under a RelativeLayout root. inflate loads the layout and
 * passes its root to bind. bind resolves each view in a fixed order, and either builds an
 * immutable instance or throws naming the first id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class NurseHomeVoiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind reaches this, after all six lookups have returned non-null views.
   */
  private NurseHomeVoiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivError,
      @NonNull ImageView ivState, @NonNull LinearLayout llTips, @NonNull TextView tvBtn,
      @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.ivState = ivState;
    this.llTips = llTips;
    this.tvBtn = tvBtn;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NurseHomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NurseHomeVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that parent only shapes the layout params; the explicit addView
    // below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_nurse_home_voice_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NurseHomeVoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. For example, if both ivState and tvTime are
      // absent, the exception names ivState because the block exits there.
      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llTips;
      // The declared type is enforced when assigning; a view with this id that is not a
      // LinearLayout throws ClassCastException rather than taking the missing-id path.
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another type throws
      // ClassCastException.
      return new NurseHomeVoiceItemBinding((RelativeLayout) rootView, ivError, ivState, llTips,
          tvBtn, tvTime, tvTips);
    }
    // id still holds the failed lookup, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
