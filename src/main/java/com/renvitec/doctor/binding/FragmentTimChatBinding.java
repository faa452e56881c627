/*
 * Binds the fragment_tim_chat layout, whose only required child is a ChatLayout from the TIM UI
 * kit, sitting under a ConstraintLayout root. The inflate overloads produce the root and pass it
 * to bind, which either finds the chatLayout id or throws with that id's resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public final class FragmentTimChatBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ChatLayout chatLayout;

  private FragmentTimChatBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ChatLayout chatLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentTimChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentTimChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the fragment layout's own root because attachToRoot is false; addView
    // with a null parent would throw when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tim_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentTimChatBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chatLayout;
      // Only one view is required, so this id is the only name the exception can ever report.
      ChatLayout chatLayout = rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view exception.
      return new FragmentTimChatBinding((ConstraintLayout) rootView, chatLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
