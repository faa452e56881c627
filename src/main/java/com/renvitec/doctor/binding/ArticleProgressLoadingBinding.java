/*
 * Inflates the article_progress_loading layout and exposes its content layout, progress bar and
 * two text views as typed final fields. Both inflate overloads end in bind, which resolves each
 * required id under the root and either builds the object or throws naming the first id it could
 * not find.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class ArticleProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private ArticleProgressLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull ProgressBar progressBar, @NonNull TextView textViewName,
      @NonNull TextView tvProgress) {
    this.root = rootView;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.textViewName = textViewName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArticleProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching is done by addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleProgressLoadingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw, so when several views are missing only
    // the first in this order is reported.
    missingId: {
      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // A top view that is not a FrameLayout fails on this cast with a ClassCastException instead.
      return new ArticleProgressLoadingBinding((FrameLayout) rootView, layoutContent, progressBar,
          textViewName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
