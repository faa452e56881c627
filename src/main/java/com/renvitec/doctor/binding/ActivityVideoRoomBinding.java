/*
 * Holds typed references to the 26 child views of the activity_video_room layout, plus its
 * ConstraintLayout root, so callers reach each widget through a final field instead of repeated
 * lookups. Both inflate overloads create the view tree and pass it to bind, and bind can also be
 * called on a tree that already exists. Either way, bind is the only place an instance is built.
 * It looks up every required id in a fixed order and throws an exception naming the first id it
 * cannot find, so any binding it returns has all fields set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.TRTCVideoViewLayout;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the layout's top
 * view through getRoot.
 */
public final class ActivityVideoRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometerText;

  /**
   * Each Group field is a ConstraintLayout helper; changing its visibility applies to every view
   * it references, so a set of views can be shown or hidden together.
   */
  @NonNull
  public final Group contentVoice;

  @NonNull
  public final Group groupCall;

  @NonNull
  public final Group groupHorn;

  @NonNull
  public final Group groupMic;

  @NonNull
  public final Group groupSwitch;

  @NonNull
  public final Group groupVoice;

  @NonNull
  public final Guideline guideHorizontalCenter;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ImageButton iconScale;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivHorn;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TRTCVideoViewLayout llMainview;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textHorn;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textMic;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSwitch;

  @NonNull
  public final TextView textTest;

  @NonNull
  public final TextView textVoice;

  /**
   * Private, so an instance exists only after bind has checked every lookup; no argument reaching
   * this constructor is null.
   */
  private ActivityVideoRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Chronometer chronometerText,
      @NonNull Group contentVoice, @NonNull Group groupCall, @NonNull Group groupHorn, @NonNull Group groupMic,
      @NonNull Group groupSwitch, @NonNull Group groupVoice, @NonNull Guideline guideHorizontalCenter,
      @NonNull ImageView headIcon, @NonNull ImageButton iconScale, @NonNull ImageView ivCall,
      @NonNull ImageView ivHorn, @NonNull ImageView ivMic, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivVoice, @NonNull TRTCVideoViewLayout llMainview, @NonNull TextView textCall,
      @NonNull TextView textHorn, @NonNull TextView textInfo, @NonNull TextView textMic,
      @NonNull TextView textName, @NonNull TextView textNotice, @NonNull TextView textStatus,
      @NonNull TextView textSwitch, @NonNull TextView textTest, @NonNull TextView textVoice) {
    this.rootView = rootView;
    this.chronometerText = chronometerText;
    this.contentVoice = contentVoice;
    this.groupCall = groupCall;
    this.groupHorn = groupHorn;
    this.groupMic = groupMic;
    this.groupSwitch = groupSwitch;
    this.groupVoice = groupVoice;
    this.guideHorizontalCenter = guideHorizontalCenter;
    this.headIcon = headIcon;
    this.iconScale = iconScale;
    this.ivCall = ivCall;
    this.ivHorn = ivHorn;
    this.ivMic = ivMic;
    this.ivSwitch = ivSwitch;
    this.ivVoice = ivVoice;
    this.llMainview = llMainview;
    this.textCall = textCall;
    this.textHorn = textHorn;
    this.textInfo = textInfo;
    this.textMic = textMic;
    this.textName = textName;
    this.textNotice = textNotice;
    this.textStatus = textStatus;
    this.textSwitch = textSwitch;
    this.textTest = textTest;
    this.textVoice = textVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but with attachToRoot false. The inflater can then build layout
    // params suited to the parent's type while still returning the layout root, not the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_video_room, parent, false);
    // A true attachToParent requires a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only on trees made by the inflate
   * overloads above.
   */
  @NonNull
  public static ActivityVideoRoomBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Any failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor and landing on the error path below.
    missingId: {
      id = R.id.chronometerText;
      // findViewById searches rootView and its descendants. If the view with this id is of another
      // class, the cast throws ClassCastException rather than the missing-id exception.
      Chronometer chronometerText = (Chronometer) rootView.findViewById(id);
      if (chronometerText == null) {
        break missingId;
      }

      id = R.id.contentVoice;
      Group contentVoice = (Group) rootView.findViewById(id);
      if (contentVoice == null) {
        break missingId;
      }

      id = R.id.groupCall;
      Group groupCall = (Group) rootView.findViewById(id);
      if (groupCall == null) {
        break missingId;
      }

      id = R.id.groupHorn;
      Group groupHorn = (Group) rootView.findViewById(id);
      if (groupHorn == null) {
        break missingId;
      }

      id = R.id.groupMic;
      Group groupMic = (Group) rootView.findViewById(id);
      if (groupMic == null) {
        break missingId;
      }

      id = R.id.groupSwitch;
      Group groupSwitch = (Group) rootView.findViewById(id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.groupVoice;
      Group groupVoice = (Group) rootView.findViewById(id);
      if (groupVoice == null) {
        break missingId;
      }

      id = R.id.guideHorizontalCenter;
      Guideline guideHorizontalCenter = (Guideline) rootView.findViewById(id);
      if (guideHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.headIcon;
      ImageView headIcon = (ImageView) rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.iconScale;
      ImageButton iconScale = (ImageButton) rootView.findViewById(id);
      if (iconScale == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = (ImageView) rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_horn;
      ImageView ivHorn = (ImageView) rootView.findViewById(id);
      if (ivHorn == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = (ImageView) rootView.findViewById(id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_mainview;
      // The layout element with id ll_mainview must be a TRTCVideoViewLayout, or this cast fails.
      TRTCVideoViewLayout llMainview = (TRTCVideoViewLayout) rootView.findViewById(id);
      if (llMainview == null) {
        break missingId;
      }

      id = R.id.textCall;
      TextView textCall = (TextView) rootView.findViewById(id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.textHorn;
      TextView textHorn = (TextView) rootView.findViewById(id);
      if (textHorn == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = (TextView) rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textMic;
      TextView textMic = (TextView) rootView.findViewById(id);
      if (textMic == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = (TextView) rootView.findViewById(id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = (TextView) rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textSwitch;
      TextView textSwitch = (TextView) rootView.findViewById(id);
      if (textSwitch == null) {
        break missingId;
      }

      id = R.id.text_test;
      TextView textTest = (TextView) rootView.findViewById(id);
      if (textTest == null) {
        break missingId;
      }

      id = R.id.textVoice;
      TextView textVoice = (TextView) rootView.findViewById(id);
      if (textVoice == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast requires the layout's top element to
      // be a ConstraintLayout.
      return new ActivityVideoRoomBinding((ConstraintLayout) rootView, chronometerText, contentVoice,
          groupCall, groupHorn, groupMic, groupSwitch, groupVoice, guideHorizontalCenter, headIcon,
          iconScale, ivCall, ivHorn, ivMic, ivSwitch, ivVoice, llMainview, textCall, textHorn,
          textInfo, textMic, textName, textNotice, textStatus, textSwitch, textTest, textVoice);
    }
    // Example: if iv_mic is absent, the first twelve lookups succeed and the thirteenth breaks
    // with id equal to R.id.iv_mic. getResourceName then gives a name of the form
    // "<package>:id/iv_mic", and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
