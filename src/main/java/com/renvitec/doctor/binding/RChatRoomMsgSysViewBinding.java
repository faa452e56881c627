/*
 * Binds the system-message row of a chat room, a RelativeLayout holding one text view, so callers
 * can set its text without doing their own lookups. inflate builds the tree and passes it to bind.
 * bind either returns a holder with both views set or throws an exception that names the missing
 * id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 聊天室系统消息容器
 *
 */
public final class RChatRoomMsgSysViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 系统消息内容
   */
  @NonNull
  public final TextView tvSystemInfo;

  private RChatRoomMsgSysViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSystemInfo) {
    this.rootView = rootView;
    this.tvSystemInfo = tvSystemInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RChatRoomMsgSysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RChatRoomMsgSysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.r_chat_room_msg_sys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RChatRoomMsgSysViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_system_info;
      TextView tvSystemInfo = rootView.findViewById(id);
      if (tvSystemInfo == null) {
        break missingId;
      }

      // Reached only when tvSystemInfo was found; the cast requires the layout's top element to be
      // a RelativeLayout.
      return new RChatRoomMsgSysViewBinding((RelativeLayout) rootView, tvSystemInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
