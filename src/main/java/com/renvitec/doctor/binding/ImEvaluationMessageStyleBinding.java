/*
 * Gives typed access to the five child views of the im_evaluation_message_style layout, whose root
 * is a RelativeLayout. Both inflate overloads end in bind, which finds each child by ID once so
 * callers can read the public fields instead of calling findViewById again. A binding is built
 * only after all five lookups succeed, so every field is non-null for as long as the binding is
 * kept.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ImEvaluationMessageStyleBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view passed to bind, narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewButton;

  @NonNull
  public final TextView textViewDetail;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View view1;

  private ImEvaluationMessageStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
                                          @NonNull TextView textViewButton, @NonNull TextView textViewDetail,
                                          @NonNull TextView textViewTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewButton = textViewButton;
    this.textViewDetail = textViewDetail;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImEvaluationMessageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImEvaluationMessageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind expects; a non-null parent still supplies the root's layout params.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.im_evaluation_message_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImEvaluationMessageStyleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.image_view;
      // findViewById checks rootView and its descendants, and the result is cast to the declared
      // type, so a view with this ID but a different class throws ClassCastException here.
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_button;
      TextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.text_view_detail;
      TextView textViewDetail = rootView.findViewById(id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new ImEvaluationMessageStyleBinding((RelativeLayout) rootView, imageView,
          textViewButton, textViewDetail, textViewTitle, view1);
    }
    // Only a break reaches this line, so id still holds the ID whose lookup failed;
    // getResourceName turns it into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
