/*
 * Binds the layout_im_picture_preview_tool_view layout: a ConstraintLayout root with a plugin
 * image in a nested ConstraintLayout, three text views labelled archive, cancel and multi-archive,
 * and two plain views. Both inflate overloads lead into bind, which resolves the seven children
 * one by one and builds the holder only when all are found. One of those IDs comes from another
 * module's R class while the rest come from this module's R, so the lookups depend on both
 * resource sets agreeing with the layout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutImPicturePreviewToolViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPlugin;

  /**
   * A child ConstraintLayout found by ID, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutPlugin;

  @NonNull
  public final TextView textViewArchive;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMultiArchive;

  /**
   * view1 and view2 are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutImPicturePreviewToolViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPlugin, @NonNull ConstraintLayout layoutPlugin,
      @NonNull TextView textViewArchive, @NonNull TextView textViewCancel,
      @NonNull TextView textViewMultiArchive, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.imageViewPlugin = imageViewPlugin;
    this.layoutPlugin = layoutPlugin;
    this.textViewArchive = textViewArchive;
    this.textViewCancel = textViewCancel;
    this.textViewMultiArchive = textViewMultiArchive;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImPicturePreviewToolViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImPicturePreviewToolViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which also
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_im_picture_preview_tool_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImPicturePreviewToolViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order; on failure id holds the ID that was not found, and the code after
    // the block reports it.
    missingId: {
      id = R.id.imageViewPlugin;
      ImageView imageViewPlugin = rootView.findViewById(id);
      if (imageViewPlugin == null) {
        break missingId;
      }

      id = R.id.layoutPlugin;
      ConstraintLayout layoutPlugin = rootView.findViewById(id);
      if (layoutPlugin == null) {
        break missingId;
      }

      id = R.id.textViewArchive;
      TextView textViewArchive = rootView.findViewById(id);
      if (textViewArchive == null) {
        break missingId;
      }

      // This ID comes from com.telnerex.login.R, not this module's R, so it must match the ID the
      // layout actually uses or the lookup returns null.
      id = com.telnerex.login.R.id.textViewCancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      // After the lookup that uses the other module's R, the IDs switch back to this module's R.
      id = R.id.textViewMultiArchive;
      TextView textViewMultiArchive = rootView.findViewById(id);
      if (textViewMultiArchive == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutImPicturePreviewToolViewBinding((ConstraintLayout) rootView, imageViewPlugin,
          layoutPlugin, textViewArchive, textViewCancel, textViewMultiArchive, view1, view2);
    }
    // The message names the missing view by its resource name; for example, a missing view2 is
    // reported under the name of R.id.view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
