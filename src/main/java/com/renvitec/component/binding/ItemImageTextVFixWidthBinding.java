/*
 * Binds the two children of the item_image_text_v_fix_width layout, a round icon and a text, to
 * final fields of a ViewBinding. inflate creates the layout and hands its root to bind. bind must
 * find both views before the private constructor runs, and the root is kept for getRoot.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemImageTextVFixWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageIcon;

  @NonNull
  public final TextView textContent;

  private ItemImageTextVFixWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageIcon, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextVFixWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageTextVFixWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload, parent is null, so the root gets no layout params from a
    // parent and is left unattached for the caller to place.
    View root = inflater.inflate(R.layout.item_image_text_v_fix_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextVFixWidthBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The icon is looked up first and then the text. The first absent one ends the block with its
    // id still held in id, and the code after the block turns that id into a resource name for the
    // message.
    missingId: {
      id = R.id.imageIcon;
      RoundImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemImageTextVFixWidthBinding((ConstraintLayout) rootView, imageIcon, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
