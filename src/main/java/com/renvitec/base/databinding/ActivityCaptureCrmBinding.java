/*
 * Binds the activity_capture_crm layout to the same four view types and IDs that the plain capture
 * binding uses: preview surface, top navigation, a text view and the viewfinder under a
 * FrameLayout root. inflate reads this layout resource, then defers to bind. bind resolves each ID
 * in turn and throws on the first one that is absent. So activity_capture_crm must declare all
 * four IDs even though they match another layout's.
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

public final class ActivityCaptureCrmBinding implements ViewBinding {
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

  private ActivityCaptureCrmBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView previewView, @NonNull TopNavigation toolBar,
      @NonNull TextView tvHandleInput, @NonNull ViewfinderView viewfinderView) {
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
  public static ActivityCaptureCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, so layout params for the root come only from
    // defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureCrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root. Attaching
    // is a separate step, and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureCrmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go preview_view, tool_bar, tvHandleInput, viewfinder_view. If the first three
    // resolve but viewfinder_view does not, id equals R.id.viewfinder_view at the exit.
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

      // The root is cast to FrameLayout. If activity_capture_crm had another root type, this would
      // throw ClassCastException rather than the missing-ID error.
      return new ActivityCaptureCrmBinding((FrameLayout) rootView, previewView, toolBar,
          tvHandleInput, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the resource name, e.g. "Missing required view with ID:
    // <package>:id/viewfinder_view".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
