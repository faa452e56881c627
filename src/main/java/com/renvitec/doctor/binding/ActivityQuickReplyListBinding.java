/*
 * Binds the quick-reply list layout, a ConstraintLayout root holding a RecyclerView, a refresh
 * wrapper, a TextView, a top navigation bar and a plain View. inflate builds the tree and passes
 * the root to bind. bind checks the five children in a fixed order and either returns a complete
 * binding or throws with the resource name of the first missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;

public final class ActivityQuickReplyListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerContent;

  @androidx.annotation.NonNull
  public final WMRefreshLayout smartRefresh;

  @androidx.annotation.NonNull
  public final TextView textEdit;

  @androidx.annotation.NonNull
  public final TopNavigation topNavigation;

  /**
   * This is typed only as View, so callers get no widget-specific methods without a cast, and any
   * view class under id viewEdit satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final View viewEdit;

  private ActivityQuickReplyListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerContent, @androidx.annotation.NonNull WMRefreshLayout smartRefresh,
      @androidx.annotation.NonNull TextView textEdit, @androidx.annotation.NonNull TopNavigation topNavigation,
      @androidx.annotation.NonNull View viewEdit) {
    this.rootView = rootView;
    this.recyclerContent = recyclerContent;
    this.smartRefresh = smartRefresh;
    this.textEdit = textEdit;
    this.topNavigation = topNavigation;
    this.viewEdit = viewEdit;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityQuickReplyListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityQuickReplyListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityQuickReplyListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // A null from any lookup leaves the block early. For instance, if textEdit is absent, id
    // equals R.id.textEdit and neither topNavigation nor viewEdit is searched.
    missingId: {
      id = R.id.recyclerContent;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      WMRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = rootView.findViewById(id);
      if (textEdit == null) {
        break missingId;
      }

      // This id is resolved through a different R class than the other four; the lookup succeeds
      // only if its value matches an id set in this layout.
      id = com.renvitec.docwenzhou2.R.id.topNavigation;
      TopNavigation topNavigation = rootView.findViewById(id);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      View viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityQuickReplyListBinding((ConstraintLayout) rootView, recyclerContent,
          smartRefresh, textEdit, topNavigation, viewEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
