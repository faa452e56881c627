/*
 * Wraps the activity_video_room_new tree on a FrameLayout root and holds 21 of its views. These
 * are the room and user id fields, cancel and confirm buttons, control icons with their
 * LinearLayout rows, two link-mic frames, a TRTCVideoViewLayout, a back button and a room id text.
 * inflate builds the tree and passes its root to bind. bind looks up each id in field order and
 * either passes every view to the private constructor or throws, naming the first id it cannot
 * find. The binding sets no listeners and reads no values; it only stores references.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.TRTCVideoViewLayout;

public final class VideoRoomNewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * editRoomId and editUserId are bound as EditTexts. The binding reads nothing from them, so
   * their text is whatever the layout or callers put there.
   */
  @NonNull
  public final EditText editRoomId;

  @NonNull
  public final EditText editUserId;

  @NonNull
  public final ImageView imageviewLinkmicLoading;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivShowMode;

  @NonNull
  public final FrameLayout layoutLinkmic;

  @NonNull
  public final FrameLayout layoutLinkmicLoading;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llLog;

  /**
   * Named with the ll prefix like the LinearLayout rows, but declared as TRTCVideoViewLayout, so
   * callers get that class's API without casting.
   */
  @NonNull
  public final TRTCVideoViewLayout llMainview;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final ImageButton rtcDoubleRoomBackButton;

  @NonNull
  public final TextView tvRoomId;

  /**
   * Private, and called only from bind after every null check, so each field of an existing
   * binding is non-null.
   */
  private VideoRoomNewBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editRoomId, @NonNull EditText editUserId,
      @NonNull ImageView imageviewLinkmicLoading, @NonNull ImageView ivBeauty,
      @NonNull ImageView ivCamera, @NonNull ImageView ivLog, @NonNull ImageView ivMic,
      @NonNull ImageView ivShowMode, @NonNull FrameLayout layoutLinkmic,
      @NonNull FrameLayout layoutLinkmicLoading, @NonNull LinearLayout llBeauty,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llLog,
      @NonNull TRTCVideoViewLayout llMainview, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llRole, @NonNull LinearLayout llVoice,
      @NonNull ImageButton rtcDoubleRoomBackButton, @NonNull TextView tvRoomId) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editRoomId = editRoomId;
    this.editUserId = editUserId;
    this.imageviewLinkmicLoading = imageviewLinkmicLoading;
    this.ivBeauty = ivBeauty;
    this.ivCamera = ivCamera;
    this.ivLog = ivLog;
    this.ivMic = ivMic;
    this.ivShowMode = ivShowMode;
    this.layoutLinkmic = layoutLinkmic;
    this.layoutLinkmicLoading = layoutLinkmicLoading;
    this.llBeauty = llBeauty;
    this.llCamera = llCamera;
    this.llLog = llLog;
    this.llMainview = llMainview;
    this.llMore = llMore;
    this.llRole = llRole;
    this.llVoice = llVoice;
    this.rtcDoubleRoomBackButton = rtcDoubleRoomBackButton;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes get no LayoutParams from a
   * parent.
   */
  @NonNull
  public static VideoRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated FrameLayout, not the parent, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.activity_video_room_new, parent, false);
    // A true value needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 21 ids, so it can wrap a root inflated elsewhere, as
   * long as that root is a FrameLayout.
   */
  @NonNull
  public static VideoRoomNewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      // Lookups run from top to bottom. If several ids are absent, the message names the earliest
      // in this order, for example btn_confirm before iv_mic.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_room_id;
      EditText editRoomId = rootView.findViewById(R.id.edit_room_id);
      if (editRoomId == null) {
        break missingId;
      }

      id = R.id.edit_user_id;
      EditText editUserId = rootView.findViewById(R.id.edit_user_id);
      if (editUserId == null) {
        break missingId;
      }

      id = R.id.imageview_linkmic_loading;
      ImageView imageviewLinkmicLoading = rootView.findViewById(R.id.imageview_linkmic_loading);
      if (imageviewLinkmicLoading == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = rootView.findViewById(R.id.iv_beauty);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(R.id.iv_camera);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(R.id.iv_log);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = rootView.findViewById(R.id.iv_mic);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_show_mode;
      ImageView ivShowMode = rootView.findViewById(R.id.iv_show_mode);
      if (ivShowMode == null) {
        break missingId;
      }

      id = R.id.layout_linkmic;
      FrameLayout layoutLinkmic = rootView.findViewById(R.id.layout_linkmic);
      if (layoutLinkmic == null) {
        break missingId;
      }

      id = R.id.layout_linkmic_loading;
      FrameLayout layoutLinkmicLoading = rootView.findViewById(R.id.layout_linkmic_loading);
      if (layoutLinkmicLoading == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = rootView.findViewById(R.id.ll_beauty);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = rootView.findViewById(R.id.ll_camera);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayout llLog = rootView.findViewById(R.id.ll_log);
      if (llLog == null) {
        break missingId;
      }

      // findViewById's result is cast to TRTCVideoViewLayout at this assignment. A view of another
      // class under ll_mainview fails here with ClassCastException and never reaches the null
      // check.
      id = R.id.ll_mainview;
      TRTCVideoViewLayout llMainview = rootView.findViewById(R.id.ll_mainview);
      if (llMainview == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(R.id.ll_more);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = rootView.findViewById(R.id.ll_role);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = rootView.findViewById(R.id.ll_voice);
      if (llVoice == null) {
        break missingId;
      }

      // findViewById returns the first match of a depth-first search from rootView, so if this id
      // appeared twice, only the first ImageButton found would be bound.
      id = R.id.rtc_double_room_back_button;
      ImageButton rtcDoubleRoomBackButton = rootView.findViewById(R.id.rtc_double_room_back_button);
      if (rtcDoubleRoomBackButton == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = rootView.findViewById(R.id.tv_room_id);
      if (tvRoomId == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share a type, so swapping
      // same-typed views such as ivLog and ivMic still compiles but fills the wrong fields.
      return new VideoRoomNewBinding((FrameLayout) rootView, btnCancel, btnConfirm, editRoomId,
          editUserId, imageviewLinkmicLoading, ivBeauty, ivCamera, ivLog, ivMic, ivShowMode,
          layoutLinkmic, layoutLinkmicLoading, llBeauty, llCamera, llLog, llMainview, llMore,
          llRole, llVoice, rtcDoubleRoomBackButton, tvRoomId);
    }
    // getResourceName gives the package:type/entry form of the stored id. For example, a missing
    // tv_room_id yields a message ending in id/tv_room_id. An unresolvable id throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
