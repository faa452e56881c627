/*
 * Binds layout_show_card_message, a RelativeLayout root with two text views, into a holder with
 * final public fields. Both inflate overloads build the tree and pass it to bind. bind looks up
 * the two ids in order and either returns the holder or throws naming the first one missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ShowCardMessageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;


  @androidx.annotation.NonNull
  public final TextView textContent;


  @androidx.annotation.NonNull
  public final TextView textTitle;

  /**
   * Both parameters are TextViews, so swapping them at the call in bind would compile and put
   * content in the title field.
   */
  private ShowCardMessageBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView textViewContent,
      @androidx.annotation.NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textContent = textViewContent;
    this.textTitle = textViewTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ShowCardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShowCardMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_show_card_message, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShowCardMessageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Content is looked up before title, so when both ids are absent the message names
      // textViewContent.
      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root requires a RelativeLayout at the top of layout_show_card_message; another
      // type throws ClassCastException.
      return new ShowCardMessageBinding((RelativeLayout) rootView, textViewContent, textViewTitle);
    }
    // id holds the constant that was assigned last before the break, e.g. textViewTitle when only
    // the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
