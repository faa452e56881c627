/*
 * Binds the activity_order_explain_item layout, a LinearLayout with a description text and an
 * index text, to typed fields. inflate creates the tree, optionally adds it to the parent, then
 * passes it to bind, which checks both IDs and builds the instance.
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

public final class OrderExplainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textIndex;

  private OrderExplainItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textDesc,
      @NonNull TextView textIndex) {
    this.root = rootView;
    this.textDesc = textDesc;
    this.textIndex = textIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrderExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_order_explain_item, and bind below expects its root to be a
    // LinearLayout and casts accordingly.
    View root = inflater.inflate(R.layout.activity_order_explain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderExplainItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = rootView.findViewById(id);
      if (textIndex == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; textDesc and textIndex are passed in that
      // order to match the constructor's parameters.
      return new OrderExplainItemBinding((LinearLayout) rootView, textDesc, textIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
