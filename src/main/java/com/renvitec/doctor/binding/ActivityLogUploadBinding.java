/*
 * Binds the log-upload layout, whose one required child is a RecyclerView. inflate builds the tree
 * without attaching it, then optionally adds it to a parent, and hands it to bind. bind returns a
 * holder only when the list view exists; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * 日志文件上传
 */
public final class ActivityLogUploadBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the given view to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fileListView;

  private ActivityLogUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fileListView) {
    this.rootView = rootView;
    this.fileListView = fileListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // This is the only required view, so id holds this value whenever the report below runs.
      id = R.id.file_list_view;
      RecyclerView fileListView = rootView.findViewById(id);
      if (fileListView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityLogUploadBinding((RelativeLayout) rootView, fileListView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
