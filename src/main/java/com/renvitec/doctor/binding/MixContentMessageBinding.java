/*
 * Binds the mixed-content message layout: a flexbox of tags, an icon image and a main image, an
 * inner content container, a list, a split view, and three text views for action, content and
 * title. Both inflate methods end in bind, which looks up nine children in a fixed order. It
 * either builds the binding with the root as a ConstraintLayout or throws, naming the first absent
 * id. The list's id comes from a different R class than the other eight.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class MixContentMessageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FlexboxLayout flexBoxLayoutTag;

  @androidx.annotation.NonNull
  public final ImageView imageViewIcon;

  @androidx.annotation.NonNull
  public final ImageView imageViewImage;

  /**
   * This inner ConstraintLayout is distinct from the root, which is also a ConstraintLayout;
   * getRoot returns the outer one.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layoutContent;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a plain View type, so any view class with this id satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View splitView;

  @androidx.annotation.NonNull
  public final TextView textViewAction;

  @androidx.annotation.NonNull
  public final TextView textViewContent;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  private MixContentMessageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FlexboxLayout flexBoxLayoutTag,
      @androidx.annotation.NonNull ImageView imageViewIcon, @androidx.annotation.NonNull ImageView imageViewImage,
      @androidx.annotation.NonNull ConstraintLayout layoutContent,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull View splitView,
      @androidx.annotation.NonNull TextView textViewAction, @androidx.annotation.NonNull TextView textViewContent,
      @androidx.annotation.NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.flexBoxLayoutTag = flexBoxLayoutTag;
    this.imageViewIcon = imageViewIcon;
    this.imageViewImage = imageViewImage;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.splitView = splitView;
    this.textViewAction = textViewAction;
    this.textViewContent = textViewContent;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MixContentMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // In this parent-less shortcut, the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MixContentMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mix_content_message, parent, false);
    // The view is added to parent only here, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MixContentMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.flexBoxLayoutTag;
      FlexboxLayout flexBoxLayoutTag = rootView.findViewById(R.id.flexBoxLayoutTag);
      if (flexBoxLayoutTag == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewImage;
      ImageView imageViewImage = rootView.findViewById(R.id.imageViewImage);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = rootView.findViewById(R.id.layoutContent);
      if (layoutContent == null) {
        break missingId;
      }

      // This is the only lookup here that uses another package's R class; its id is what the
      // exception reports if the list is missing.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = rootView.findViewById(R.id.splitView);
      if (splitView == null) {
        break missingId;
      }

      // The three text views are checked in the order action, content, title; if several are
      // missing, only the first in this order is named.
      id = R.id.textViewAction;
      TextView textViewAction = rootView.findViewById(R.id.textViewAction);
      if (textViewAction == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(R.id.textViewContent);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }

      // The argument order follows the constructor. textViewAction, textViewContent and
      // textViewTitle share a type, so a swap would still compile.
      return new MixContentMessageBinding((ConstraintLayout) rootView, flexBoxLayoutTag, imageViewIcon,
          imageViewImage, layoutContent, recyclerView, splitView, textViewAction, textViewContent,
          textViewTitle);
    }
    // getResourceName renders the id as "package:type/entry", so the message names the view rather
    // than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
