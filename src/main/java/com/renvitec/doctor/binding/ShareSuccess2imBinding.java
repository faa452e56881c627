/*
 * Gives typed access to the share success layout, which holds an icon and three text views under a
 * ConstraintLayout root. Both inflate methods end in bind. bind resolves the four ids in order and
 * builds the object only when every one is found. Otherwise it throws with the name of the first
 * missing id. The fields refer to the views found in the tree itself.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ShareSuccess2imBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final TextView gotoTalkText;

  @androidx.annotation.NonNull
  public final TextView sendText;

  @androidx.annotation.NonNull
  public final TextView stayHereText;

  private ShareSuccess2imBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView gotoTalkText,
      @androidx.annotation.NonNull TextView sendText, @androidx.annotation.NonNull TextView stayHereText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.gotoTalkText = gotoTalkText;
    this.sendText = sendText;
    this.stayHereText = stayHereText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ShareSuccess2imBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShareSuccess2imBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root itself. Attaching is done by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_share_success2im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShareSuccess2imBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconView = rootView.findViewById(R.id.iv_icon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_goto_talk;
      TextView gotoTalkText = rootView.findViewById(R.id.tv_goto_talk);
      if (gotoTalkText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = rootView.findViewById(R.id.tv_send);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_stay_here;
      TextView stayHereText = rootView.findViewById(R.id.tv_stay_here);
      if (stayHereText == null) {
        break missingId;
      }

      // All four children exist here. The root must be a ConstraintLayout or the cast throws.
      return new ShareSuccess2imBinding((ConstraintLayout) rootView, iconView, gotoTalkText,
          sendText, stayHereText);
    }
    // For example, if iv_icon and tv_goto_talk are found but tv_send is not, the message names
    // tv_send and tv_stay_here is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
