/*
 * Binds the activity_video_invite layout: four ImageViews, two TextViews and a BezerWave under a
 * ConstraintLayout root, exposed as final fields. Either inflate overload produces the root and
 * hands it to bind. bind resolves the seven ids in a fixed order and stops with a
 * NullPointerException naming the first one not found.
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
import com.renvitec.doctor.widget.BezerWave;

public final class VideoInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ImageView imageOk;

  @NonNull
  public final ImageView imageVoice;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVoice;

  /**
   * findViewById returns a generic type, so the cast to BezerWave happens at assignment in bind. A
   * view of another type under wave_view fails there with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final BezerWave waveView;

  /**
   * Parameter order matches bind's lookup order; keep the two in step when adding a view.
   */
  private VideoInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCancel,
      @NonNull ImageView imageOk, @NonNull ImageView imageVoice, @NonNull ImageView imgPhoto,
      @NonNull TextView textName, @NonNull TextView textVoice, @NonNull BezerWave waveView) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.imageOk = imageOk;
    this.imageVoice = imageVoice;
    this.imgPhoto = imgPhoto;
    this.textName = textName;
    this.textVoice = textVoice;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment: the root is created detached and without
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_cancel;
      ImageView imageCancel = rootView.findViewById(R.id.image_cancel);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.image_ok;
      ImageView imageOk = rootView.findViewById(R.id.image_ok);
      if (imageOk == null) {
        break missingId;
      }

      id = R.id.image_voice;
      ImageView imageVoice = rootView.findViewById(R.id.image_voice);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = rootView.findViewById(R.id.img_photo);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textVoice;
      TextView textVoice = rootView.findViewById(R.id.textVoice);
      if (textVoice == null) {
        break missingId;
      }

      // Checked last, so if both textVoice and wave_view were missing, the message would name
      // textVoice only.
      id = R.id.wave_view;
      BezerWave waveView = rootView.findViewById(R.id.wave_view);
      if (waveView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new VideoInviteBinding((ConstraintLayout) rootView, imageCancel, imageOk, imageVoice,
          imgPhoto, textName, textVoice, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
