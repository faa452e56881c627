/*
 * Gives typed access to the three check boxes and three spinners of the fragment_pusher_setting
 * layout, whose root is a LinearLayout. inflate creates the tree and bind locates each control by
 * id, in declaration order. bind returns a binding only if all six are found. Otherwise it throws
 * a NullPointerException naming the first id that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * A view binding class for the layout 'fragment_pusher_setting'.
 *
 * Each view binding class implements the {@link ViewBinding} interface.
 */
public final class PusherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the layout ids: this one is filled from pusher_cb_adjust_bitrate, and
   * each of the others maps to the matching pusher_cb_ or pusher_spinner_ id.
   */
  @NonNull
  public final CheckBox checkBoxAdjustBitrate;

  @NonNull
  public final CheckBox checkBoxEarmonitoring;

  @NonNull
  public final CheckBox checkBoxHwAcc;

  @NonNull
  public final Spinner spinnerReverb;

  @NonNull
  public final Spinner spinnerVideoQuality;

  @NonNull
  public final Spinner spinnerVoiceChanger;

  /**
   * Parameters keep the id-based names while the fields use the checkBox and spinner names, so the
   * assignments below are the only place the two are paired up.
   */
  private PusherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox pusherCbAdjustBitrate, @NonNull CheckBox pusherCbEarmonitoring,
      @NonNull CheckBox pusherCbHwAcc, @NonNull Spinner pusherSpinnerReverb,
      @NonNull Spinner pusherSpinnerVideoQuality, @NonNull Spinner pusherSpinnerVoiceChanger) {
    this.rootView = rootView;
    this.checkBoxAdjustBitrate = pusherCbAdjustBitrate;
    this.checkBoxEarmonitoring = pusherCbEarmonitoring;
    this.checkBoxHwAcc = pusherCbHwAcc;
    this.spinnerReverb = pusherSpinnerReverb;
    this.spinnerVideoQuality = pusherSpinnerVideoQuality;
    this.spinnerVoiceChanger = pusherSpinnerVoiceChanger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PusherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PusherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's LinearLayout root; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_pusher_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PusherSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id, then searches. For example, if pusher_spinner_reverb is missing, the
    // break leaves id on that resource and the video quality and voice changer spinners are not
    // looked up.
    missingId: {
      id = R.id.pusher_cb_adjust_bitrate;
      CheckBox pusherCbAdjustBitrate = rootView.findViewById(id);
      if (pusherCbAdjustBitrate == null) {
        break missingId;
      }

      id = R.id.pusher_cb_earmonitoring;
      CheckBox pusherCbEarmonitoring = rootView.findViewById(id);
      if (pusherCbEarmonitoring == null) {
        break missingId;
      }

      id = R.id.pusher_cb_hw_acc;
      CheckBox pusherCbHwAcc = rootView.findViewById(id);
      if (pusherCbHwAcc == null) {
        break missingId;
      }

      id = R.id.pusher_spinner_reverb;
      // Assigned as a Spinner, so a view of another class under this id throws ClassCastException
      // instead of reaching the break.
      Spinner pusherSpinnerReverb = rootView.findViewById(id);
      if (pusherSpinnerReverb == null) {
        break missingId;
      }

      id = R.id.pusher_spinner_video_quality;
      Spinner pusherSpinnerVideoQuality = rootView.findViewById(id);
      if (pusherSpinnerVideoQuality == null) {
        break missingId;
      }

      id = R.id.pusher_spinner_voice_changer;
      Spinner pusherSpinnerVoiceChanger = rootView.findViewById(id);
      if (pusherSpinnerVoiceChanger == null) {
        break missingId;
      }

      // Only reached when all six controls were found; the cast requires the given root to be a
      // LinearLayout.
      return new PusherSettingBinding((LinearLayout) rootView, pusherCbAdjustBitrate,
          pusherCbEarmonitoring, pusherCbHwAcc, pusherSpinnerReverb, pusherSpinnerVideoQuality,
          pusherSpinnerVoiceChanger);
    }
    // Looks up the package:type/entry name of the failing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
