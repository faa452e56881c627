/*
 * Binds the team chat more-menu popup: a FrameLayout root, an inner LinearLayoutCompat, and four
 * text entries for complaint, service, setting and closing the chat. inflate creates the tree and
 * calls bind. bind checks the five ids in order and either returns a binding with every field set
 * or throws, naming the first absent id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LayoutPopTeamMoreMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner container is found by id, unlike rootView, which is the outer frame passed to bind.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView chatComplaint;

  @NonNull
  public final TextView chatService;

  @NonNull
  public final TextView chatSetting;

  @NonNull
  public final TextView closeChat;

  private LayoutPopTeamMoreMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat rootLayout, @NonNull TextView chatComplaint,
      @NonNull TextView chatService, @NonNull TextView chatSetting, @NonNull TextView closeChat) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.chatComplaint = chatComplaint;
    this.chatService = chatService;
    this.chatSetting = chatSetting;
    this.closeChat = closeChat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopTeamMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopTeamMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The popup content is attached by addView below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_team_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopTeamMoreMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Example: if tvChatService is missing, rootLayout and chatComplaint are found, the block
    // breaks there, and the message names tvChatService. tvChatSetting and tvCloseChat are not
    // searched.
    missingId: {
      id = R.id.rootLayout;
      LinearLayoutCompat rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvChatComplaint;
      TextView chatComplaint = rootView.findViewById(id);
      if (chatComplaint == null) {
        break missingId;
      }

      id = R.id.tvChatService;
      TextView chatService = rootView.findViewById(id);
      if (chatService == null) {
        break missingId;
      }

      id = R.id.tvChatSetting;
      TextView chatSetting = rootView.findViewById(id);
      if (chatSetting == null) {
        break missingId;
      }

      id = R.id.tvCloseChat;
      TextView closeChat = rootView.findViewById(id);
      if (closeChat == null) {
        break missingId;
      }

      // The outer root must be a FrameLayout, or the cast throws.
      return new LayoutPopTeamMoreMenuBinding((FrameLayout) rootView, rootLayout, chatComplaint,
          chatService, chatSetting, closeChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
