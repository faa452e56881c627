/*
 * Gives typed access to the fourteen child views of the fragment_pusher_more layout, under a
 * LinearLayout root: two buttons, a text field, ten check boxes and a nested LinearLayout. Both
 * inflate overloads create the root and pass it to bind. bind finds all fourteen views by ID in a
 * fixed order, and a binding exists only when every lookup succeeds. The fields are final and set
 * once, so each binding stays tied to one view tree and one set of child references.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PusherMoreBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final Button pusherBtnSnapshot;

  /**
   * The ten CheckBox fields from here on are located by their own IDs and cast to CheckBox. A view
   * with a matching ID but another class throws ClassCastException during bind.
   */
  @NonNull
  public final CheckBox pusherCbDebugInfo;

  @NonNull
  public final CheckBox pusherCbFlashLight;

  @NonNull
  public final CheckBox pusherCbFocus;

  @NonNull
  public final CheckBox pusherCbMirror;

  @NonNull
  public final CheckBox pusherCbMuteAudio;

  @NonNull
  public final CheckBox pusherCbOrientation;

  @NonNull
  public final CheckBox pusherCbPrivateMode;

  @NonNull
  public final CheckBox pusherCbPureAudio;

  @NonNull
  public final CheckBox pusherCbWaterMark;

  @NonNull
  public final CheckBox pusherCbZoom;

  /**
   * A nested LinearLayout found by ID inside the root. It is a separate view from the root held in
   * rootView.
   */
  @NonNull
  public final LinearLayout pusherLlOrientation;

  private PusherMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend, @NonNull EditText etMessage,
                            @NonNull Button pusherBtnSnapshot, @NonNull CheckBox pusherCbDebugInfo,
                            @NonNull CheckBox pusherCbFlashLight, @NonNull CheckBox pusherCbFocus,
                            @NonNull CheckBox pusherCbMirror, @NonNull CheckBox pusherCbMuteAudio,
                            @NonNull CheckBox pusherCbOrientation, @NonNull CheckBox pusherCbPrivateMode,
                            @NonNull CheckBox pusherCbPureAudio, @NonNull CheckBox pusherCbWaterMark,
                            @NonNull CheckBox pusherCbZoom, @NonNull LinearLayout pusherLlOrientation) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.pusherBtnSnapshot = pusherBtnSnapshot;
    this.pusherCbDebugInfo = pusherCbDebugInfo;
    this.pusherCbFlashLight = pusherCbFlashLight;
    this.pusherCbFocus = pusherCbFocus;
    this.pusherCbMirror = pusherCbMirror;
    this.pusherCbMuteAudio = pusherCbMuteAudio;
    this.pusherCbOrientation = pusherCbOrientation;
    this.pusherCbPrivateMode = pusherCbPrivateMode;
    this.pusherCbPureAudio = pusherCbPureAudio;
    this.pusherCbWaterMark = pusherCbWaterMark;
    this.pusherCbZoom = pusherCbZoom;
    this.pusherLlOrientation = pusherLlOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PusherMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PusherMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated here is fragment_pusher_more. Passing false makes the inflater return
    // that layout's root rather than the parent, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_pusher_more, parent, false);
    // Attaching is done here instead of by the inflater, and it throws if attachToParent is true
    // while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PusherMoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The fourteen lookups run in the order of the fields, and each writes id first. For example,
    // if pusher_cb_mirror and pusher_cb_zoom are both missing, the first six lookups succeed. The
    // seventh breaks with id set to pusher_cb_mirror, so only that ID is reported and
    // pusher_cb_zoom is never checked.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.pusher_btn_snapshot;
      Button pusherBtnSnapshot = rootView.findViewById(id);
      if (pusherBtnSnapshot == null) {
        break missingId;
      }

      id = R.id.pusher_cb_debug_info;
      CheckBox pusherCbDebugInfo = rootView.findViewById(id);
      if (pusherCbDebugInfo == null) {
        break missingId;
      }

      id = R.id.pusher_cb_flash_light;
      CheckBox pusherCbFlashLight = rootView.findViewById(id);
      if (pusherCbFlashLight == null) {
        break missingId;
      }

      id = R.id.pusher_cb_focus;
      CheckBox pusherCbFocus = rootView.findViewById(id);
      if (pusherCbFocus == null) {
        break missingId;
      }

      id = R.id.pusher_cb_mirror;
      CheckBox pusherCbMirror = rootView.findViewById(id);
      if (pusherCbMirror == null) {
        break missingId;
      }

      id = R.id.pusher_cb_mute_audio;
      CheckBox pusherCbMuteAudio = rootView.findViewById(id);
      if (pusherCbMuteAudio == null) {
        break missingId;
      }

      id = R.id.pusher_cb_orientation;
      CheckBox pusherCbOrientation = rootView.findViewById(id);
      if (pusherCbOrientation == null) {
        break missingId;
      }

      id = R.id.pusher_cb_private_mode;
      CheckBox pusherCbPrivateMode = rootView.findViewById(id);
      if (pusherCbPrivateMode == null) {
        break missingId;
      }

      id = R.id.pusher_cb_pure_audio;
      CheckBox pusherCbPureAudio = rootView.findViewById(id);
      if (pusherCbPureAudio == null) {
        break missingId;
      }

      id = R.id.pusher_cb_water_mark;
      CheckBox pusherCbWaterMark = rootView.findViewById(id);
      if (pusherCbWaterMark == null) {
        break missingId;
      }

      id = R.id.pusher_cb_zoom;
      CheckBox pusherCbZoom = rootView.findViewById(id);
      if (pusherCbZoom == null) {
        break missingId;
      }

      // The last lookup; only when this one succeeds does control reach the constructor call
      // below.
      id = R.id.pusher_ll_orientation;
      LinearLayout pusherLlOrientation = rootView.findViewById(id);
      if (pusherLlOrientation == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other type throws ClassCastException
      // after all lookups have passed.
      return new PusherMoreBinding((LinearLayout) rootView, btnSend, etMessage, pusherBtnSnapshot,
          pusherCbDebugInfo, pusherCbFlashLight, pusherCbFocus, pusherCbMirror, pusherCbMuteAudio,
          pusherCbOrientation, pusherCbPrivateMode, pusherCbPureAudio, pusherCbWaterMark,
          pusherCbZoom, pusherLlOrientation);
    }
    // Only a break reaches this line, so id names the failed lookup, and getResourceName gives its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
