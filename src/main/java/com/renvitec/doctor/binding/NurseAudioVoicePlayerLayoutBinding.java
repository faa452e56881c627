/*
 * Binds the nurse_audio_voice_player_layout layout to five typed views under a RelativeLayout
 * root: a state image, a SeekBar and three text views. inflate inflates the layout and passes it
 * to bind. bind looks up each id in order and returns a binding only when all five are found; the
 * first one missing is named in a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class NurseAudioVoicePlayerLayoutBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView ivState;

  @androidx.annotation.NonNull
  public final SeekBar seekBar;

  @androidx.annotation.NonNull
  public final TextView tvCur;

  @androidx.annotation.NonNull
  public final TextView tvOriginTime;

  @androidx.annotation.NonNull
  public final TextView tvTotal;

  /**
   * Only bind calls this, so every field it sets has been checked to be non-null.
   */
  private NurseAudioVoicePlayerLayoutBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivState, @androidx.annotation.NonNull SeekBar seekBar,
      @androidx.annotation.NonNull TextView tvCur, @androidx.annotation.NonNull TextView tvOriginTime,
      @androidx.annotation.NonNull TextView tvTotal) {
    this.root = rootView;
    this.ivState = ivState;
    this.seekBar = seekBar;
    this.tvCur = tvCur;
    this.tvOriginTime = tvOriginTime;
    this.tvTotal = tvTotal;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static NurseAudioVoicePlayerLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NurseAudioVoicePlayerLayoutBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView, and only on
    // request.
    View root = inflater.inflate(R.layout.nurse_audio_voice_player_layout, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NurseAudioVoicePlayerLayoutBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      id = R.id.ivState;
      ImageView ivState = (ImageView) rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The cast needs a SeekBar or subclass under this id; any other class throws
      // ClassCastException rather than the missing-id error.
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCur;
      TextView tvCur = (TextView) rootView.findViewById(id);
      if (tvCur == null) {
        break missingId;
      }

      id = R.id.tvOriginTime;
      TextView tvOriginTime = (TextView) rootView.findViewById(id);
      if (tvOriginTime == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; a root that is not a RelativeLayout fails at this
      // cast.
      return new NurseAudioVoicePlayerLayoutBinding((RelativeLayout) rootView, ivState, seekBar,
          tvCur, tvOriginTime, tvTotal);
    }
    // id still holds the failing lookup's value, so the message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
