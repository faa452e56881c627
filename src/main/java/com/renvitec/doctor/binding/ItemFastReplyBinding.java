/*
 * Wraps the item_fast_reply layout, exposing a flow-layout tag area, edit and sort icons and a
 * text view as typed fields. Both inflate overloads build the tree and pass it to bind. bind
 * checks four ids in a fixed order and throws for the first one that is missing, so a returned
 * binding never holds a null field.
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
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;

public final class ItemFastReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flowTag;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final TextView textView;

  private ItemFastReplyBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout flowTag,
      @NonNull ImageView imageEdit, @NonNull ImageView imageSort, @NonNull TextView textView) {
    this.rootView = rootView;
    this.flowTag = flowTag;
    this.imageEdit = imageEdit;
    this.imageSort = imageSort;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent;
    // attaching, when requested, is done once below.
    View root = inflater.inflate(R.layout.item_fast_reply, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastReplyBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup so a failed lookup leaves id naming the missing view.
      id = R.id.flowTag;
      FlowLayout flowTag = rootView.findViewById(R.id.flowTag);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      ImageView imageEdit = rootView.findViewById(R.id.imageEdit);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageSort;
      ImageView imageSort = rootView.findViewById(R.id.imageSort);
      if (imageSort == null) {
        break missingId;
      }

      // textView is the last required child; once it is found the binding can be built.
      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type fails with
      // ClassCastException.
      return new ItemFastReplyBinding((ConstraintLayout) rootView, flowTag, imageEdit, imageSort,
          textView);
    }
    // The numeric id is converted to its resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
