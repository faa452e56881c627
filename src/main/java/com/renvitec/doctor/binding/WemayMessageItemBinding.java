/*
 * Binds item_wemay_message_activity into a RelativeLayout root and five children: one ImageView
 * and four TextViews. inflate builds the tree detached, attaches it on request and passes the root
 * to bind. bind looks up the children through com.renvitec.doctor.R in the order image_view,
 * text_view_count, text_view_sub_title, text_view_time, text_view_title. It then builds the
 * binding through the private constructor or throws naming the first absent id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * {@link ViewBinding} class for item layout item_wemay_message_activity.xml.
 */
public final class WemayMessageItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final RelativeLayout root;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView textViewCount;

  @androidx.annotation.NonNull
  public final TextView textViewSubTitle;

  @androidx.annotation.NonNull
  public final TextView textViewTime;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  private WemayMessageItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull TextView textViewCount,
      @androidx.annotation.NonNull TextView textViewSubTitle, @androidx.annotation.NonNull TextView textViewTime,
      @androidx.annotation.NonNull TextView textViewTitle) {
    this.root = rootView;
    this.imageView = imageView;
    this.textViewCount = textViewCount;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static WemayMessageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WemayMessageItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item root rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wemay_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WemayMessageItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block jumps past construction on the first null. Since id is written before
    // each lookup, it still holds the failed id afterwards, for example text_view_time when the
    // first three views exist and that one does not.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = (TextView) rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_sub_title;
      TextView textViewSubTitle = (TextView) rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = (TextView) rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast needs the root to be a
      // RelativeLayout or it throws ClassCastException.
      return new WemayMessageItemBinding((RelativeLayout) rootView, imageView, textViewCount,
          textViewSubTitle, textViewTime, textViewTitle);
    }
    // Converts the numeric id to its full resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
