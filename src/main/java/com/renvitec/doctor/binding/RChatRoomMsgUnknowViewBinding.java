/*
 * Wraps the layout for an unknown chat room message. It binds no child views, so the object
 * carries only its RelativeLayout root. Inflation passes the new root to bind, whose only checks
 * are a null test and the cast.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RChatRoomMsgUnknowViewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  private RChatRoomMsgUnknowViewBinding(@androidx.annotation.NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RChatRoomMsgUnknowViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RChatRoomMsgUnknowViewBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the layout root. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.r_chat_room_msg_unknow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RChatRoomMsgUnknowViewBinding bind(@androidx.annotation.NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RelativeLayout.
    return new RChatRoomMsgUnknowViewBinding((RelativeLayout) rootView);
  }
}
