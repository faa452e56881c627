/*
 * Binds the layout_reply_chat_message layout: a FrameLayout root holding two text views. inflate
 * builds the tree and calls bind; bind resolves the two text ids in order and throws, naming the
 * first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ReplyChatMessageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootLayout;

  /**
   * The same object as the root; bind casts rootView rather than looking this view up by id.
   */
  @androidx.annotation.NonNull
  public final FrameLayout replyLayout;

  @androidx.annotation.NonNull
  public final TextView replyContentText;

  @androidx.annotation.NonNull
  public final TextView replyNameText;

  /**
   * Called only by bind, which passes the same FrameLayout as both rootLayout and replyLayout.
   */
  private ReplyChatMessageBinding(@androidx.annotation.NonNull FrameLayout rootLayout,
      @androidx.annotation.NonNull FrameLayout replyLayout,
      @androidx.annotation.NonNull TextView replyContentText, @androidx.annotation.NonNull TextView replyNameText) {
    this.rootLayout = rootLayout;
    this.replyLayout = replyLayout;
    this.replyContentText = replyContentText;
    this.replyNameText = replyNameText;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static ReplyChatMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ReplyChatMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reply_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ReplyChatMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done here, so this view can never be the missing one; a root that is not a
      // FrameLayout fails with ClassCastException.
      FrameLayout replyLayout = (FrameLayout) rootView;

      // Checked before tv_reply_name, so if both are absent this id is the one reported.
      id = R.id.tv_reply_content;
      TextView replyContentText = (TextView) rootView.findViewById(id);
      if (replyContentText == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView replyNameText = (TextView) rootView.findViewById(id);
      if (replyNameText == null) {
        break missingId;
      }

      return new ReplyChatMessageBinding((FrameLayout) rootView, replyLayout, replyContentText,
          replyNameText);
    }
    // The id left in id after the break is turned into a package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
