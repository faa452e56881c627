/*
 * Binds the chat menu popup layout, a ConstraintLayout root holding a RecyclerView and a
 * LinearLayout. bind checks recyclerView first and then rootLayout, and throws naming the first
 * missing id. The name is resolved through the view's own Resources, whichever R class supplied
 * the id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.docwenzhou2.R;

/**
 * In this file, R is com.renvitec.docwenzhou2.R; the layout and rootLayout use the fully qualified
 * com.renvitec.doctor.R.
 */
public final class LayoutPopChatMenuWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootLayout;

  private LayoutPopChatMenuWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopChatMenuWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopChatMenuWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.renvitec.doctor.R, not the imported R.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.layout_pop_chat_menu_web, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopChatMenuWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById matches on the integer value, so this lookup succeeds only if the view in the
      // inflated layout carries the value this R class assigns to recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.rootLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type throws ClassCastException.
      return new LayoutPopChatMenuWebBinding((ConstraintLayout) rootView, recyclerView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
