/*
 * Holds references to the views of the fragment_searchmessage layout: an empty-state
 * ConstraintLayout, an image, a RecyclerView and a SuperRefreshLayout. inflate produces the view
 * tree, and bind looks up the four children. The first two use this module's ids and the last two
 * use ids from another R class, and bind throws on the first one that is missing.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class SearchMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyLayout is looked up by id beneath the ConstraintLayout root that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view carrying the refreshLayout id must be a SuperRefreshLayout, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SuperRefreshLayout refreshLayout;

  private SearchMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull SuperRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_searchmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessageBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    // For example, a layout with emptyLayout and imageView2 but no recyclerView breaks at the
    // third lookup. id then holds the other R class's recyclerView id, and refreshLayout is never
    // searched.
    missingId: {
      ConstraintLayout emptyLayout = rootView.findViewById(R.id.emptyLayout);
      if (emptyLayout == null) {
        id = R.id.emptyLayout;
        break missingId;
      }

      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        id = R.id.imageView2;
        break missingId;
      }

      // recyclerView and refreshLayout ids come from com.renvitec.docwenzhou2.R, so they must
      // exist under that R class.
      RecyclerView recyclerView = rootView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView);
      if (recyclerView == null) {
        id = com.renvitec.docwenzhou2.R.id.recyclerView;
        break missingId;
      }

      SuperRefreshLayout refreshLayout = rootView.findViewById(com.renvitec.docwenzhou2.R.id.refreshLayout);
      if (refreshLayout == null) {
        id = com.renvitec.docwenzhou2.R.id.refreshLayout;
        break missingId;
      }

      // All four children are present by this point, and the root cast needs a ConstraintLayout
      // root.
      return new SearchMessageBinding((ConstraintLayout) rootView, emptyLayout, imageView2,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
