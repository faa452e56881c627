/*
 * Gives typed access to five text views of one content layout whose root is a LinearLayout.
 * Inflation and binding follow one path: inflate creates the tree without attaching it and adds it
 * to the parent only on request. bind then resolves every child by id and builds the object,
 * failing fast with an exception that names the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class GetBeansItemContentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView commit;

  @androidx.annotation.NonNull
  public final TextView hint;

  @androidx.annotation.NonNull
  public final TextView integral;

  @androidx.annotation.NonNull
  public final TextView subTitle;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Each text view arrives as a textView-prefixed parameter and is stored under a shorter field
   * name; the positions must match the constructor call at the end of bind.
   */
  private GetBeansItemContentBinding(
      @androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView textViewCommit,
      @androidx.annotation.NonNull TextView textViewHint,
      @androidx.annotation.NonNull TextView textViewIntegral,
      @androidx.annotation.NonNull TextView textViewSubTitle,
      @androidx.annotation.NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.commit = textViewCommit;
    this.hint = textViewHint;
    this.integral = textViewIntegral;
    this.subTitle = textViewSubTitle;
    this.title = textViewTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GetBeansItemContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GetBeansItemContentBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here but false for attaching lets the root's layout params be created for
    // that parent, while the attach decision is left to the check below.
    View root = inflater.inflate(R.layout.activity_get_beans_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static GetBeansItemContentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups go in a fixed order, commit through title. id holds the id of the lookup in
    // progress, so a break out of this block carries the first missing id to the message below.
    missingId: {
      id = R.id.text_view_commit;
      TextView commit = rootView.findViewById(R.id.text_view_commit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.text_view_hint;
      TextView hint = rootView.findViewById(R.id.text_view_hint);
      if (hint == null) {
        break missingId;
      }

      id = R.id.text_view_integral;
      TextView integral = rootView.findViewById(R.id.text_view_integral);
      if (integral == null) {
        break missingId;
      }

      id = R.id.text_view_sub_title;
      TextView subTitle = rootView.findViewById(R.id.text_view_sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView title = rootView.findViewById(R.id.text_view_title);
      if (title == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new GetBeansItemContentBinding((LinearLayout) rootView, commit, hint, integral, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
