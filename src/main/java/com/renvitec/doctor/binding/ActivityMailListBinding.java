/*
 * Binds the mail list layout, whose LinearLayout root holds a table view and a top navigation bar,
 * to typed fields. inflate creates the view tree and passes its root to bind. bind looks up the
 * table first and the bar second, and throws naming the first one that is absent. bind may also be
 * called directly on a root inflated elsewhere.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.UITableView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMailListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final UITableView tableView;

  @androidx.annotation.NonNull
  public final TopNavigation toolBar;

  private ActivityMailListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull UITableView tableView,
      @androidx.annotation.NonNull TopNavigation toolBar) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.toolBar = toolBar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMailListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is the layout root. If attachToParent is
    // true, the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityMailListBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.table_view;
      UITableView tableView = rootView.findViewById(R.id.table_view);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(R.id.tool_bar);
      if (toolBar == null) {
        break missingId;
      }

      // Both children were found at this point. The root must be a LinearLayout or this cast
      // throws.
      return new ActivityMailListBinding((LinearLayout) rootView, tableView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
