/*
 * Exposes a LinearLayout screen root together with its RecyclerView and SwipeRefreshLayout as
 * typed fields. Each inflate overload ends in bind, which looks up recycle_view and then
 * swipe_refresh_layout. bind returns an instance only when both are found and otherwise throws,
 * naming the missing ID. A caller that has already inflated fragment_component elsewhere can pass
 * that view straight to bind.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class FragmentComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Keeps the spelling recycleView, which follows the ID recycle_view.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only caller, and it guarantees both arguments are non-null.
   */
  private FragmentComponentBinding(@NonNull LinearLayout root, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.recycleView = recycleView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, which suits callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never handed to the inflater, so the view returned here is always the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComponentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The generic findViewById casts at this assignment, so a view with this ID that is not a
      // SwipeRefreshLayout throws ClassCastException rather than yielding null.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Any root type other than LinearLayout causes a ClassCastException here.
      return new FragmentComponentBinding((LinearLayout) rootView, recycleView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, with the name taken from the resources of the supplied view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
