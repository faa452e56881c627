/*
 * Builds a typed handle over the GSY player screen layout: the video player view and a close
 * image. inflate creates the view tree and hands it to bind. bind resolves the player first and
 * then the close image, and throws on the first one that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvitec.doctor.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.viewbinding.ViewBinding;

public final class ActivityGsyPlayerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeImage;

  @androidx.annotation.NonNull
  public final StandardGSYVideoPlayer gsyPlayer;

  /**
   * The parameter order differs from the field order: the player comes before the close image,
   * matching the call in bind.
   */
  private ActivityGsyPlayerBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull StandardGSYVideoPlayer gsyPlayer,
      @androidx.annotation.NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.gsyPlayer = gsyPlayer;
    this.closeImage = ivClose;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityGsyPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityGsyPlayerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; with attachToParent true, a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_gsy_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityGsyPlayerBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.gsyPlayer;
      StandardGSYVideoPlayer gsyPlayer = rootView.findViewById(R.id.gsyPlayer);
      if (gsyPlayer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(R.id.ivClose);
      if (closeImage == null) {
        break missingId;
      }

      return new ActivityGsyPlayerBinding((RelativeLayout) rootView, gsyPlayer, closeImage);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message gives
    // the resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
