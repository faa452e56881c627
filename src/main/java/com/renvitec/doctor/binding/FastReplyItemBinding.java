/*
 * Gives typed access to the three views of the default fast-reply item layout. inflate loads the
 * layout and passes its root to bind. bind resolves imageEdit, splitLine and textView in that
 * order and throws on the first one that is absent. The root must be a ConstraintLayout because
 * bind casts it.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FastReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the layout element with this id must be a TextView or a subclass;
   * any other type makes the assignment from findViewById throw ClassCastException.
   */
  @NonNull
  public final TextView imageEdit;

  /**
   * Typed as plain View, so any view class can carry this id in the layout.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textView;

  private FastReplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imageEdit,
      @NonNull View splitLine, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.splitLine = splitLine;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and the view is attached explicitly below. That
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fast_reply_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastReplyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageEdit;
      TextView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FastReplyItemBinding((ConstraintLayout) rootView, imageEdit, splitLine, textView);
    }
    // id still names the failed lookup. For example, if imageEdit was found but splitLine was not,
    // the message names splitLine and textView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
