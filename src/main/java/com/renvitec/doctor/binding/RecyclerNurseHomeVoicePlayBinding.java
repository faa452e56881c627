/*
 * Binds the recycler_nurse_home_voice_play layout to a RelativeLayout root holding a
 * NurseAudioView and a TextView. inflate inflates the layout and calls bind, which finds both
 * views by id. It builds the binding only if both exist and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.NurseAudioView;

public final class RecyclerNurseHomeVoicePlayBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  /**
   * Typed as the custom NurseAudioView, so the layout must declare that class or a subclass of it
   * under this id.
   */
  @androidx.annotation.NonNull
  public final NurseAudioView nurseAudioView;

  @androidx.annotation.NonNull
  public final TextView tvBtn;

  private RecyclerNurseHomeVoicePlayBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull NurseAudioView nurseAudioView, @androidx.annotation.NonNull TextView tvBtn) {
    this.root = rootView;
    this.nurseAudioView = nurseAudioView;
    this.tvBtn = tvBtn;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoicePlayBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoicePlayBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached only through addView, and
    // only when asked.
    View root = inflater.inflate(R.layout.recycler_nurse_home_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoicePlayBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      id = R.id.nurseAudioView;
      // A view of another class under this id throws ClassCastException here, not the missing-id
      // error.
      NurseAudioView nurseAudioView = (NurseAudioView) rootView.findViewById(id);
      if (nurseAudioView == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      return new RecyclerNurseHomeVoicePlayBinding((RelativeLayout) rootView, nurseAudioView,
          tvBtn);
    }
    // id holds whichever of the two lookups failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
