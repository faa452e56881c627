/*
 * Binds the activity_capture layout: a FrameLayout root holding a SurfaceView preview, a
 * TopNavigation bar, a TextView and a ViewfinderView. Construction always runs inflate, then bind,
 * then the private constructor. bind refuses to build an instance unless all four IDs resolve, so
 * each public field is non-null once a binding exists. The views are only looked up here; this
 * class does not configure the surface or the viewfinder.
 */
package com.renvitec.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.R;
import com.renvitec.base.third.qrcode.view.ViewfinderView;
import com.renvitec.base.widget.TopNavigation;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TopNavigation toolBar;

  @NonNull
  public final TextView tvHandleInput;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
      @NonNull TopNavigation toolBar, @NonNull TextView tvHandleInput,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.toolBar = toolBar;
    this.tvHandleInput = tvHandleInput;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent layout params and stays detached until
    // the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false on this call. When attachToParent is true, the root is added
    // afterwards with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a jump out of this block it holds the ID whose view
    // was null.
    missingId: {
      id = R.id.preview_view;
      SurfaceView previewView = (SurfaceView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = (TopNavigation) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // This ID is camel-case, unlike the others. The layout must declare exactly tvHandleInput,
      // or bind fails at this step.
      id = R.id.tvHandleInput;
      TextView tvHandleInput = (TextView) rootView.findViewById(id);
      if (tvHandleInput == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityCaptureBinding((FrameLayout) rootView, previewView, toolBar, tvHandleInput,
          viewfinderView);
    }
    // The thrown message carries the full resource name of the missing view, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
