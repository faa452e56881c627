/*
 * Binds the reply-message layout. inflate builds the tree and optionally attaches it, then passes
 * it to bind. bind looks up three text views and two plain views in a fixed order and stores them
 * with the ConstraintLayout root. The first lookup that returns null stops the process, and a
 * NullPointerException names that view's id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 回复消息布局
 */
public final class LayoutReplyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReplyMessage;

  @NonNull
  public final TextView tvTargetContent;

  @NonNull
  public final TextView tvTargetName;

  /**
   * Held as a plain View, as is vVL, so only View methods apply without a further cast.
   */
  @NonNull
  public final View vHL;

  @NonNull
  public final View vVL;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private LayoutReplyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReplyMessage, @NonNull TextView tvTargetContent,
      @NonNull TextView tvTargetName, @NonNull View vHL, @NonNull View vVL) {
    this.rootView = rootView;
    this.tvReplyMessage = tvReplyMessage;
    this.tvTargetContent = tvTargetContent;
    this.tvTargetName = tvTargetName;
    this.vHL = vHL;
    this.vVL = vVL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, so id always names the lookup in progress when a break
      // occurs.
      id = R.id.tv_reply_message;
      TextView tvReplyMessage = rootView.findViewById(id);
      if (tvReplyMessage == null) {
        break missingId;
      }

      id = R.id.tv_target_content;
      TextView tvTargetContent = rootView.findViewById(id);
      if (tvTargetContent == null) {
        break missingId;
      }

      id = R.id.tv_target_name;
      TextView tvTargetName = rootView.findViewById(id);
      if (tvTargetName == null) {
        break missingId;
      }

      // Typed as View, so any view class found under this id is accepted without a
      // ClassCastException.
      id = R.id.v_h_l;
      View vHL = rootView.findViewById(id);
      if (vHL == null) {
        break missingId;
      }

      id = R.id.v_v_l;
      View vVL = rootView.findViewById(id);
      if (vVL == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutReplyMessageBinding((ConstraintLayout) rootView, tvReplyMessage,
          tvTargetContent, tvTargetName, vHL, vVL);
    }
    // If the three text views are found but v_h_l is not, id holds the v_h_l id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
