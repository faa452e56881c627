/*
 * Holds typed references to a LinearLayout row and its two text views, text1 and tv_time. Both
 * inflate overloads hand the new root to bind. bind checks text1 first and then tv_time, and
 * builds an instance only when both exist.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ChildItemOneTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView tvTime;

  /**
   * Reached only from bind once both lookups have succeeded, so neither field is ever null.
   */
  private ChildItemOneTextBinding(@NonNull LinearLayout root, @NonNull TextView text1,
      @NonNull TextView tvTime) {
    this.root = root;
    this.text1 = text1;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChildItemOneTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemOneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the row root and not
    // the container.
    View root = inflater.inflate(R.layout.child_item_one_text, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemOneTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the supplied view is not a LinearLayout.
      return new ChildItemOneTextBinding((LinearLayout) rootView, text1, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id variable still holds the ID of the last lookup attempted, so the message names the
    // view that failed; with both views missing that is text1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
