/*
 * Binds widget_verification_seekbar, a FrameLayout root holding a SeekBar and a TextView. The root
 * is also exposed a second time as layoutHead. inflate builds the tree and passes it to bind. bind
 * takes layoutHead directly from the root and looks up only the two children, throwing with the
 * first missing ID's resource name.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;

public final class WidgetVerificationSeekbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutHead;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  private WidgetVerificationSeekbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutHead, @NonNull SeekBar seekBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.seekBar = seekBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVerificationSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVerificationSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. The addView step attaches the root and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_verification_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVerificationSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // layoutHead needs no lookup, so it can never be the reported missing view. The first ID that
    // can fail is seek_bar.
    missingId: {
      // The root view itself is the head layout.
      FrameLayout layoutHead = (FrameLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutHead, so getRoot and layoutHead return
      // the same FrameLayout instance.
      return new WidgetVerificationSeekbarBinding((FrameLayout) rootView, layoutHead, seekBar,
          textView);
    }
    // If seek_bar resolves but text_view does not, id equals R.id.text_view here, and the message
    // ends in ":id/text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
