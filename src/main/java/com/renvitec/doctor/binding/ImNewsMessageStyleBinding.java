/*
 * Wraps the im_news_message_style layout, giving direct fields for its image and for its title and
 * subtitle text views. inflate creates the views and hands them to bind. bind fetches the three
 * children in order and throws NullPointerException naming the first id it cannot find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ImNewsMessageStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private ImNewsMessageStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImNewsMessageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImNewsMessageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added as the last child of parent. With the
    // one-argument inflate it stays detached, and the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.im_news_message_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImNewsMessageStyleBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    // The labeled block lets every missing-view case share one error path: a break leaves id set
    // and skips the return.
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        id = R.id.image_view;
        break missingId;
      }

      TextView textViewSubTitle = rootView.findViewById(R.id.text_view_sub_title);
      if (textViewSubTitle == null) {
        id = R.id.text_view_sub_title;
        break missingId;
      }

      TextView textViewTitle = rootView.findViewById(R.id.text_view_title);
      if (textViewTitle == null) {
        id = R.id.text_view_title;
        break missingId;
      }

      // This line is reached only when all three lookups succeed, and the root cast requires a
      // ConstraintLayout root in the layout.
      return new ImNewsMessageStyleBinding((ConstraintLayout) rootView, imageView, textViewSubTitle,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
