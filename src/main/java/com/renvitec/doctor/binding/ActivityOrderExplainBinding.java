/*
 * Binds the activity_order_explain layout: a LinearLayout root with a RecyclerView and a
 * TopNavigation. Both inflate overloads inflate the layout and end in bind. bind finds the list
 * first, then the toolbar, and builds the holder only when both exist.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityOrderExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TopNavigation toolBar;

  private ActivityOrderExplainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root's own layout params are not resolved
    // against any parent and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderExplainBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then holds its ID.
    int id;
    missingId: {
      // If both views are missing, the error names only recycle_view, since the list is checked
      // first.
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after both lookups pass.
      return new ActivityOrderExplainBinding((LinearLayout) rootView, recycleView, toolBar);
    }
    // id holds whichever lookup failed, and the message is that full resource name appended to a
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
