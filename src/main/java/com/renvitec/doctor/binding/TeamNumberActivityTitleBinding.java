/*
 * Binds item_team_number_activity_title, a layout whose root is itself a single TextView, so bind
 * makes no child lookups and only casts the root.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class TeamNumberActivityTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * textView and the private rootView refer to the same TextView object.
   */
  @NonNull
  public final TextView textView;

  private TeamNumberActivityTitleBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamNumberActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamNumberActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent gives the TextView that parent's layout params without attaching it.
    View root = inflater.inflate(R.layout.item_team_number_activity_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamNumberActivityTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so textView is simply the root cast again, and a root that is not
    // a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new TeamNumberActivityTitleBinding((TextView) rootView, textView);
  }
}
