/*
 * Binds the audio-record layout to typed view references. Either inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up twelve child views by id, in a fixed
 * order, and keeps them in public final fields beside the ConstraintLayout root. It stops at the
 * first id it cannot find and throws a NullPointerException naming that id. A layout that drops,
 * renames or retypes one of these views therefore fails when the binding is made, not later when a
 * field is used.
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

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAudioRecordBinding implements ViewBinding {

  /**
   * Top-level view of the inflated layout, returned by getRoot; bind casts the root to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final ImageView imageReset;

  /**
   * A GifImageView, which can show animated GIF drawables; the view under img_voice must be of
   * this type or assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView imageVoice;

  /**
   * Bound to the id text0, not text_zero; search the layout by the id when tracing this field.
   */
  @NonNull
  public final TextView textZero;

  @NonNull
  public final TextView textPlay;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TopNavigation toolBar;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * non-null.
   */
  private ActivityAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPlay,
      @NonNull ImageView imgRecord,
      @NonNull ImageView imgReset,
      @NonNull GifImageView imgVoice,
      @NonNull TextView text0,
      @NonNull TextView textPlay,
      @NonNull TextView textReset,
      @NonNull TextView textSend,
      @NonNull TextView textStatus,
      @NonNull TextView textTime,
      @NonNull TextView textTips,
      @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.imagePlay = imgPlay;
    this.imageRecord = imgRecord;
    this.imageReset = imgReset;
    this.imageVoice = imgVoice;
    this.textZero = text0;
    this.textPlay = textPlay;
    this.textReset = textReset;
    this.textSend = textSend;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.textTips = textTips;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); with no parent, the root's layout_* attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and LayoutInflater returns the new root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all twelve views were found.
    missingId: {
      id = R.id.img_play;
      ImageView imagePlay = rootView.findViewById(id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imageRecord = rootView.findViewById(id);
      if (imageRecord == null) {
        break missingId;
      }

      id = R.id.img_reset;
      ImageView imageReset = rootView.findViewById(id);
      if (imageReset == null) {
        break missingId;
      }

      id = R.id.img_voice;
      GifImageView imageVoice = rootView.findViewById(id);
      if (imageVoice == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView textZero = rootView.findViewById(id);
      if (textZero == null) {
        break missingId;
      }

      id = R.id.text_play;
      TextView textPlay = rootView.findViewById(id);
      if (textPlay == null) {
        break missingId;
      }

      id = R.id.text_reset;
      TextView textReset = rootView.findViewById(id);
      if (textReset == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = rootView.findViewById(id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = rootView.findViewById(id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAudioRecordBinding((ConstraintLayout) rootView, imagePlay,
              imageRecord, imageReset, imageVoice, textZero, textPlay, textReset, textSend,
              textStatus, textTime, textTips, toolBar);
    }
    // Converts the numeric id into its resource name for the message; for example, a missing
    // img_voice yields a name of the form package:id/img_voice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
