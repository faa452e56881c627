/*
 * Binds the activity_web layout, a LinearLayout root with a TopNavigation bar and a BridgeWebView.
 * inflate creates the tree and passes it to bind. bind looks up both views by ID and either
 * returns a complete binding or throws, naming the first ID that has no view.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;
import com.renvitec.base.widget.TopNavigation;
import com.telnerex.jsbridge.BridgeWebView;

/**
 * Binding for activity_web.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopNavigation toolBar;

  @NonNull
  public final BridgeWebView webContent;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TopNavigation toolBar,
      @NonNull BridgeWebView webContent) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is detached, and its layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. addView attaches
    // afterwards and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // tool_bar is checked before webContent, so the error names tool_bar if both are absent.
    missingId: {
      id = R.id.tool_bar;
      TopNavigation toolBar = (TopNavigation) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webContent;
      BridgeWebView webContent = (BridgeWebView) rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type that getRoot returns.
      return new ActivityWebBinding((LinearLayout) rootView, toolBar, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
