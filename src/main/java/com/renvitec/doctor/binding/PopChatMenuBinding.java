/*
 * Binds layout_pop_chat_menu: a FrameLayout root holding a LinearLayoutCompat and four TextViews.
 * inflate creates the tree detached, attaches it to the parent on request and passes the root to
 * bind. bind resolves the five children through com.renvitec.doctor.R in a fixed order and either
 * builds the binding or throws on the first absent one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PopChatMenuBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final FrameLayout root;

  /**
   * Distinct from root: root is the outer FrameLayout returned by getRoot, while rootLayout is the
   * child found under the id rootLayout.
   */
  @androidx.annotation.NonNull
  public final LinearLayoutCompat rootLayout;

  @androidx.annotation.NonNull
  public final TextView tvChatComplaint;

  @androidx.annotation.NonNull
  public final TextView tvChatService;

  @androidx.annotation.NonNull
  public final TextView tvChatSetting;

  @androidx.annotation.NonNull
  public final TextView tvCloseChat;

  private PopChatMenuBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayoutCompat rootLayout,
      @androidx.annotation.NonNull TextView tvChatComplaint, @androidx.annotation.NonNull TextView tvChatService,
      @androidx.annotation.NonNull TextView tvChatSetting, @androidx.annotation.NonNull TextView tvCloseChat) {
    this.root = rootView;
    this.rootLayout = rootLayout;
    this.tvChatComplaint = tvChatComplaint;
    this.tvChatService = tvChatService;
    this.tvChatSetting = tvChatSetting;
    this.tvCloseChat = tvCloseChat;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static PopChatMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopChatMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root for bind; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    android.view.View root = inflater.inflate(R.layout.layout_pop_chat_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PopChatMenuBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips construction. Because id is updated before every
    // lookup, it then holds the id of the view that was not found, for example tvChatSetting if
    // the first three were found and that one was not.
    missingId: {
      id = R.id.rootLayout;
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvChatComplaint;
      TextView tvChatComplaint = (TextView) rootView.findViewById(id);
      if (tvChatComplaint == null) {
        break missingId;
      }

      id = R.id.tvChatService;
      TextView tvChatService = (TextView) rootView.findViewById(id);
      if (tvChatService == null) {
        break missingId;
      }

      id = R.id.tvChatSetting;
      TextView tvChatSetting = (TextView) rootView.findViewById(id);
      if (tvChatSetting == null) {
        break missingId;
      }

      id = R.id.tvCloseChat;
      TextView tvCloseChat = (TextView) rootView.findViewById(id);
      if (tvCloseChat == null) {
        break missingId;
      }

      // Reached only with all five children non-null; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new PopChatMenuBinding((FrameLayout) rootView, rootLayout, tvChatComplaint,
          tvChatService, tvChatSetting, tvCloseChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
