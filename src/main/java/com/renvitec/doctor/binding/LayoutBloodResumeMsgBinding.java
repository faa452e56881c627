/*
 * Binds the blood-resume message layout. inflate builds the tree and optionally attaches it, then
 * passes it to bind. bind looks up a nested RelativeLayout row and two text views in order and
 * stores them with the RelativeLayout root. If a lookup returns null, no binding is built, and a
 * NullPointerException names the id that failed.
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

public final class LayoutBloodResumeMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout inside the root, distinct from rootView when built by bind.
   */
  @NonNull
  public final RelativeLayout rlTopRow;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvSeeMore;

  private LayoutBloodResumeMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTopRow, @NonNull TextView textViewTitle,
      @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.rlTopRow = rlTopRow;
    this.textViewTitle = textViewTitle;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodResumeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodResumeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is added to it below, only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_blood_resume_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodResumeMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and the first null skips the rest.
      id = R.id.rlTopRow;
      RelativeLayout rlTopRow = rootView.findViewById(id);
      if (rlTopRow == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = rootView.findViewById(id);
      if (tvSeeMore == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new LayoutBloodResumeMsgBinding((RelativeLayout) rootView, rlTopRow, textViewTitle,
          tvSeeMore);
    }
    // For example, if rlTopRow is found but textViewTitle is not, the message names textViewTitle,
    // because id was last set to that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
