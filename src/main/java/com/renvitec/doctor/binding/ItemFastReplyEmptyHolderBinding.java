/*
 * Binds the item_fast_reply_empty_holder layout, whose FrameLayout root has no child views bound
 * by ID. inflate creates the layout and bind wraps the root, so the binding only gives typed
 * access to that root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class ItemFastReplyEmptyHolderBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  private ItemFastReplyEmptyHolderBinding(@androidx.annotation.NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemFastReplyEmptyHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemFastReplyEmptyHolderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only borrows the parent's layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_fast_reply_empty_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemFastReplyEmptyHolderBinding bind(@androidx.annotation.NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root throws a
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    // The cast requires the root to be a FrameLayout; any other view type throws
    // ClassCastException.
    return new ItemFastReplyEmptyHolderBinding((FrameLayout) rootView);
  }
}
