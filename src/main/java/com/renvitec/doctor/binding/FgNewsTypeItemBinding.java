/*
 * Wraps the fg_news_type_item tree on a FrameLayout root, holding an icon ImageView and a message
 * TextView. inflate builds the tree and calls bind. bind checks both ids in turn and either
 * returns the binding or throws, naming the id it could not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FgNewsTypeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from R.id.image_view_icon. findViewById searches rootView and all its descendants, so the
   * icon may sit at any depth under the FrameLayout.
   */
  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewMessage;

  private FgNewsTypeItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgNewsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgNewsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated FrameLayout itself, never the parent, which bind's
    // cast depends on. If attachToParent is true, the next step adds the view to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.fg_news_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNewsTypeItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.image_view_icon;
      ImageView imageViewIcon = rootView.findViewById(R.id.image_view_icon);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      // The icon check has already passed here, so a failure at this point makes the message name
      // text_view_message.
      TextView textViewMessage = rootView.findViewById(R.id.text_view_message);
      if (textViewMessage == null) {
        break missingId;
      }

      // Both lookups must succeed before the cast. A root of another class throws
      // ClassCastException.
      return new FgNewsTypeItemBinding((FrameLayout) rootView, imageViewIcon, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
