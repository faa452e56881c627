/*
 * Wraps the default load-more footer layout. Its FrameLayout root contains a content LinearLayout,
 * a progress bar and a text view. Callers get an instance either from inflate, which loads the
 * layout and then calls bind, or from bind directly on a root that is already inflated. bind
 * resolves the three views in declaration order and throws on the first one that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class LoadmoreDefaultFooterBinding implements ViewBinding {
  /**
   * This is the view to add to a container. getRoot exposes it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ProgressBar loadmoreDefaultFooterProgressbar;

  @NonNull
  public final TextView loadmoreDefaultFooterTv;

  private LoadmoreDefaultFooterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull ProgressBar loadmoreDefaultFooterProgressbar,
      @NonNull TextView loadmoreDefaultFooterTv) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.loadmoreDefaultFooterProgressbar = loadmoreDefaultFooterProgressbar;
    this.loadmoreDefaultFooterTv = loadmoreDefaultFooterTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the inflater only takes layout params from parent; the
    // conditional addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.loadmore_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreDefaultFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loadmore_default_footer_progressbar;
      // findViewById searches rootView and all of its descendants, so the progress bar can sit
      // anywhere beneath the root, including inside layoutContent.
      ProgressBar loadmoreDefaultFooterProgressbar = rootView.findViewById(id);
      if (loadmoreDefaultFooterProgressbar == null) {
        break missingId;
      }

      id = R.id.loadmore_default_footer_tv;
      TextView loadmoreDefaultFooterTv = rootView.findViewById(id);
      if (loadmoreDefaultFooterTv == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind was given a root of another type.
      return new LoadmoreDefaultFooterBinding((FrameLayout) rootView, layoutContent,
          loadmoreDefaultFooterProgressbar, loadmoreDefaultFooterTv);
    }
    // Reached only by a break. id holds the first lookup that returned null, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
