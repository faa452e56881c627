/*
 * Wraps the item_tim_pre_ill_wait_fill layout in typed fields for an icon, a divider and a text
 * view, under a ConstraintLayout root. Both inflate overloads build the view tree and call bind,
 * which checks three ids in order and throws naming the first missing one. A returned binding
 * therefore never holds a null field.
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

public final class ItemTimPreIllWaitFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so the view with id line can be of any class; it is stored under the
   * field name dividerLine.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView textView;

  private ItemTimPreIllWaitFillBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull View line, @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.dividerLine = line;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimPreIllWaitFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimPreIllWaitFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below when requested.
    View root = inflater.inflate(R.layout.item_tim_pre_ill_wait_fill, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimPreIllWaitFillBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; if icon is
      // absent, the message names icon and line is never checked.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup involves no narrowing cast, unlike the
      // ImageView and TextView lookups.
      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemTimPreIllWaitFillBinding((ConstraintLayout) rootView, icon, line, textView);
    }
    // Resolves the missing view's numeric id to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
