/*
 * Wraps the fragment_assistant layout, rooted in a CoordinatorLayout, and exposes its header view,
 * mask view, list, refresh layout and a mask image as fields. Callers reach it through either
 * inflate overload or through bind on an existing tree. Every path ends in bind, which checks five
 * IDs in order and either returns a fully populated binding or throws naming the first absent ID.
 * No state is shared beyond the final references captured at construction.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.views.assistant.component.AssistantHeaderAlphaView;
import com.renvitec.doctor.views.assistant.component.AssistantMaskView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class FragmentAssistantBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AssistantHeaderAlphaView headerView;

  @NonNull
  public final AssistantMaskView layoutMaskAssistant;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SuperRefreshLayout refresh;

  @NonNull
  public final ImageView viewAssistantMask1;

  private FragmentAssistantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AssistantHeaderAlphaView headerView, @NonNull AssistantMaskView layoutMaskAssistant,
      @NonNull RecyclerView recycleView, @NonNull SuperRefreshLayout refresh,
      @NonNull ImageView viewAssistantMask1) {
    this.root = rootView;
    this.headerView = headerView;
    this.layoutMaskAssistant = layoutMaskAssistant;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.viewAssistantMask1 = viewAssistantMask1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build the root's layout params
    // from it; the root is not attached here.
    View root = inflater.inflate(R.layout.fragment_assistant, parent, false);
    // With attachToParent true and parent null, parent.addView throws a NullPointerException, so
    // callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block on a null result, skipping the later lookups
    // and the constructor. For example, if header_view exists but layout_mask_assistant does not,
    // id still equals R.id.layout_mask_assistant at the throw.
    missingId: {
      id = R.id.header_view;
      AssistantHeaderAlphaView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layout_mask_assistant;
      AssistantMaskView layoutMaskAssistant = rootView.findViewById(id);
      if (layoutMaskAssistant == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SuperRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.view_assistant_mask1;
      ImageView viewAssistantMask1 = rootView.findViewById(id);
      if (viewAssistantMask1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a different root type produces
      // a ClassCastException rather than the missing-view error.
      return new FragmentAssistantBinding((CoordinatorLayout) rootView, headerView,
          layoutMaskAssistant, recycleView, refresh, viewAssistantMask1);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
