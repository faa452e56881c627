/*
 * Holds the views of the certification failure layout under a LinearLayout root: an action button,
 * a text for the reason and a close image. Both inflation and direct binding end in bind. bind
 * requires all three ids in the order button, reason, close, and otherwise throws with the
 * resource name of the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class CertificationResultFailureBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final Button button;

  @androidx.annotation.NonNull
  public final TextView reasonText;

  @androidx.annotation.NonNull
  public final ImageView closeView;

  private CertificationResultFailureBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button button, @androidx.annotation.NonNull TextView reasonText,
      @androidx.annotation.NonNull ImageView closeView) {
    this.rootView = rootView;
    this.button = button;
    this.reasonText = reasonText;
    this.closeView = closeView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CertificationResultFailureBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Produces a detached view tree; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CertificationResultFailureBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching
    // happens by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_certification_result_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CertificationResultFailureBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.textViewReason;
      TextView reasonText = rootView.findViewById(R.id.textViewReason);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView closeView = rootView.findViewById(R.id.view_close);
      if (closeView == null) {
        break missingId;
      }

      return new CertificationResultFailureBinding((LinearLayout) rootView, button, reasonText,
          closeView);
    }
    // id still holds the last value assigned before the break. For example, when button and
    // textViewReason are found but view_close is not, the message names view_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
