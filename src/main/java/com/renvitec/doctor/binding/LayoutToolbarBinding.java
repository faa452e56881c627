/*
 * Binds a toolbar layout holding a volume progress bar, three buttons, a no-video frame, a user id
 * label and a button row, all under a FrameLayout root. inflate delegates to bind, which finds
 * each view by id and stops at the first one that is missing. The root itself is bound twice, as
 * the private root and as layoutToolbar, so the two fields always refer to the same FrameLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.renvitec.doctor.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar audioVolume;

  @NonNull
  public final Button btnFillMode;

  @NonNull
  public final Button btnRemoteAudio;

  @NonNull
  public final Button btnRemoteVideo;

  @NonNull
  public final FrameLayout layoutNoVideo;

  /**
   * Not looked up by id: bind fills it with rootView itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final TextView textviewUserid;

  @NonNull
  public final LinearLayout toolbarButtons;

  /**
   * Only bind calls this, after every lookup and the root cast have succeeded.
   */
  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar audioVolume,
      @NonNull Button btnFillMode, @NonNull Button btnRemoteAudio, @NonNull Button btnRemoteVideo,
      @NonNull FrameLayout layoutNoVideo, @NonNull FrameLayout layoutToolbar,
      @NonNull TextView textviewUserid, @NonNull LinearLayout toolbarButtons) {
    this.rootView = rootView;
    this.audioVolume = audioVolume;
    this.btnFillMode = btnFillMode;
    this.btnRemoteAudio = btnRemoteAudio;
    this.btnRemoteVideo = btnRemoteVideo;
    this.layoutNoVideo = layoutNoVideo;
    this.layoutToolbar = layoutToolbar;
    this.textviewUserid = textviewUserid;
    this.toolbarButtons = toolbarButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The resource ids are snake_case while the fields are camelCase, for example
   * R.id.btn_remote_audio feeds btnRemoteAudio, so renaming an id in the layout means changing the
   * matching line here.
   */
  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.audio_volume;
      ProgressBar audioVolume = rootView.findViewById(id);
      if (audioVolume == null) {
        break missingId;
      }

      id = R.id.btn_fill_mode;
      Button btnFillMode = rootView.findViewById(id);
      if (btnFillMode == null) {
        break missingId;
      }

      id = R.id.btn_remote_audio;
      Button btnRemoteAudio = rootView.findViewById(id);
      if (btnRemoteAudio == null) {
        break missingId;
      }

      id = R.id.btn_remote_video;
      Button btnRemoteVideo = rootView.findViewById(id);
      if (btnRemoteVideo == null) {
        break missingId;
      }

      id = R.id.layout_no_video;
      FrameLayout layoutNoVideo = rootView.findViewById(id);
      if (layoutNoVideo == null) {
        break missingId;
      }

      // No lookup and no null check here, since the root is already known. The cast throws
      // ClassCastException if the root is not a FrameLayout, and it runs before the last two
      // lookups, so a wrong root type is reported ahead of a missing textview_userid or
      // toolbar_buttons.
      FrameLayout layoutToolbar = (FrameLayout) rootView;

      // id still holds layout_no_video's value until this assignment, but no break can happen in
      // between, so a reported id always matches the lookup that failed.
      id = R.id.textview_userid;
      TextView textviewUserid = rootView.findViewById(id);
      if (textviewUserid == null) {
        break missingId;
      }

      id = R.id.toolbar_buttons;
      LinearLayout toolbarButtons = rootView.findViewById(id);
      if (toolbarButtons == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held in layoutToolbar.
      return new LayoutToolbarBinding((FrameLayout) rootView, audioVolume, btnFillMode,
          btnRemoteAudio, btnRemoteVideo, layoutNoVideo, layoutToolbar, textviewUserid,
          toolbarButtons);
    }
    // Reached only through a break, so id is that of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
