/*
 * Binds the activity_service_conversation layout: a LinearLayout root with a top container, two
 * ArrowUpOrDownTextViewContainer views, a refresh layout and a recycler view. Both inflate
 * overloads inflate the layout and call bind. bind looks up the five ids one by one and either
 * builds the binding or, at the first missing id, throws a NullPointerException with that id's
 * resource name. A returned binding therefore has all fields set and non-null.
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

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.renvitec.ui.widget.ArrowUpOrDownTextViewContainer;

/**
 * 服务会话界面
 */
public final class ServiceConversationBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  /**
   * instructionContainer and serviceContainer share one type. The only difference bind makes
   * between them is the id each is looked up by.
   */
  @NonNull public final ArrowUpOrDownTextViewContainer instructionContainer;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SuperRefreshLayout refreshLayout;

  @NonNull public final ArrowUpOrDownTextViewContainer serviceContainer;

  @NonNull public final LinearLayout topContainer;

  private ServiceConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowUpOrDownTextViewContainer instructionContainer,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout,
      @NonNull ArrowUpOrDownTextViewContainer serviceContainer,
      @NonNull LinearLayout topContainer) {
    this.root = rootView;
    this.instructionContainer = instructionContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.serviceContainer = serviceContainer;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach set to false keeps layout params from the parent while
    // leaving attachment to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instruction_container;
      ArrowUpOrDownTextViewContainer instructionContainer = rootView.findViewById(id);
      if (instructionContainer == null) {
        break missingId;
      }

      // The recycler view and refresh layout ids come from com.renvitec.docwenzhou2.R, while the
      // others use the imported R. Each must match the id in the inflated layout.
      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.refreshLayout;
      SuperRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.service_container;
      ArrowUpOrDownTextViewContainer serviceContainer = rootView.findViewById(id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      return new ServiceConversationBinding((LinearLayout) rootView, instructionContainer,
          recyclerView, refreshLayout, serviceContainer, topContainer);
    }
    // Only reached by a break. For example, if top_container is the one id absent, four lookups
    // succeed and the message names top_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
