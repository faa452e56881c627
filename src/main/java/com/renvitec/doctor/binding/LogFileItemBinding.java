/*
 * Wraps one log file list item: a LinearLayout root whose only required child is the text view
 * showing the log name. inflate builds the item and bind checks that this child exists before
 * making the holder. If it is missing, bind throws and gives the resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LogFileItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView logName;

  private LogFileItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView textLogName) {
    this.rootView = rootView;
    this.logName = textLogName;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LogFileItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LogFileItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the item root and not the parent. The parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.layout_log_file_item, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LogFileItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports text_log_name.
    missingId: {
      id = R.id.text_log_name;
      TextView textLogName = rootView.findViewById(id);
      if (textLogName == null) {
        break missingId;
      }

      // The item root must be a LinearLayout, or this cast throws ClassCastException.
      return new LogFileItemBinding((LinearLayout) rootView, textLogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
