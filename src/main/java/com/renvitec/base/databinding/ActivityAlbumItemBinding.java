/*
 * Binds the activity_album_item layout, a FrameLayout root holding a check box, an image and a
 * folder label, to typed fields. inflate builds the tree from the layout resource and passes its
 * root to bind. bind resolves the three children by ID in a fixed order and either returns a
 * complete binding or throws, naming the first ID it could not resolve.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;

public final class ActivityAlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFolder;

  private ActivityAlbumItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull TextView textFolder) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.textFolder = textFolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here. It is joined to the tree only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check_box, image_view, text_folder. If two are missing, only the
    // first in that order is reported, because the block exits on the first null.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_folder;
      TextView textFolder = (TextView) rootView.findViewById(id);
      if (textFolder == null) {
        break missingId;
      }

      // The root is cast to FrameLayout and kept as the value getRoot returns. A layout with
      // another root type fails here.
      return new ActivityAlbumItemBinding((FrameLayout) rootView, checkBox, imageView, textFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
