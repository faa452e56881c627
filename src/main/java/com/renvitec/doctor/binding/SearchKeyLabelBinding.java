/*
 * Binds the search key label item layout: a LinearLayout root with a label text view and a
 * separate line view. inflate loads the layout and calls bind. bind finds both views by id and
 * wraps them, or throws a NullPointerException naming the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class SearchKeyLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsItemTextView;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View goodsItemTextViewLines;

  private SearchKeyLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsItemTextView, @NonNull View goodsItemTextViewLines) {
    this.rootView = rootView;
    this.goodsItemTextView = goodsItemTextView;
    this.goodsItemTextViewLines = goodsItemTextViewLines;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchKeyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchKeyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent without adding
    // it; the addView below attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_key_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchKeyLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.goods_item_text_view;
      // goods_item_text_view is looked up first, so if both ids are missing, it is the one
      // reported.
      TextView goodsItemTextView = rootView.findViewById(id);
      if (goodsItemTextView == null) {
        break missingId;
      }

      id = R.id.goods_item_text_view_lines;
      View goodsItemTextViewLines = rootView.findViewById(id);
      if (goodsItemTextViewLines == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was handed a root of any other
      // type.
      return new SearchKeyLabelBinding((LinearLayout) rootView, goodsItemTextView,
          goodsItemTextViewLines);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
