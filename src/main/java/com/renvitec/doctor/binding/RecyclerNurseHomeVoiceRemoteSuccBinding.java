/*
 * Gives typed access to the three views of one list row layout: a state image and two time texts.
 * inflate creates the row and passes its root to bind. bind looks up each child by id and returns
 * a holder of direct references, or throws if one is missing. No other state is kept, so the
 * holder can be created once per row view and reused when that row is bound to new data.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class RecyclerNurseHomeVoiceRemoteSuccBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView stateImage;

  @androidx.annotation.NonNull
  public final TextView timeText;

  @androidx.annotation.NonNull
  public final TextView uploadedTimeText;

  /**
   * The parameter names follow the layout ids while the fields use longer names; the assignments
   * below map ivState to stateImage, tvTime to timeText and tvUploadedTime to uploadedTimeText.
   */
  private RecyclerNurseHomeVoiceRemoteSuccBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivState, @androidx.annotation.NonNull TextView tvTime,
      @androidx.annotation.NonNull TextView tvUploadedTime) {
    this.root = rootView;
    this.stateImage = ivState;
    this.timeText = tvTime;
    this.uploadedTimeText = tvUploadedTime;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoiceRemoteSuccBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoiceRemoteSuccBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and adds to parent only on request; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.recycler_nurse_home_voice_remot_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerNurseHomeVoiceRemoteSuccBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id always holds the id just looked up, so a break from this block leaves the first missing
    // view's id for the error. The order checked is ivState, tvTime, tvUploadedTime.
    missingId: {
      id = R.id.ivState;
      ImageView stateImage = rootView.findViewById(id);
      if (stateImage == null) {
        break missingId;
      }
      id = R.id.tvTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.tvUploadedTime;
      TextView uploadedTimeText = rootView.findViewById(id);
      if (uploadedTimeText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, the layout's root, or this cast throws
      // ClassCastException.
      return new RecyclerNurseHomeVoiceRemoteSuccBinding((RelativeLayout) rootView, stateImage,
          timeText, uploadedTimeText);
    }
    // The resource name makes the exception message say which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
