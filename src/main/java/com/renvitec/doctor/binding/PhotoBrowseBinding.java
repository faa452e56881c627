/*
 * Binds activity_photo_browse, a FrameLayout root holding a text view and a HackyViewPager from
 * the io.rong imkit library. The container field is not found by id; it is the root itself, so
 * bind checks only two ids before building the object. As in the other bindings, both inflate
 * overloads end in bind and the fields are final.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;
import io.rong.imkit.plugin.image.HackyViewPager;

public final class PhotoBrowseBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;


  @androidx.annotation.NonNull
  public final FrameLayout container;


  @androidx.annotation.NonNull
  public final TextView indexText;


  @androidx.annotation.NonNull
  public final HackyViewPager viewPager;

  /**
   * bind passes the same FrameLayout as rootView and as layoutContainer, so getRoot() and the
   * container field refer to one object.
   */
  private PhotoBrowseBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout layoutContainer, @androidx.annotation.NonNull TextView textIndex,
      @androidx.annotation.NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.container = layoutContainer;
    this.indexText = textIndex;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PhotoBrowseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PhotoBrowseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_browse, parent, false);
    // Calls addView on parent directly, so parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PhotoBrowseBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This cast runs before any id is assigned. A root that is not a FrameLayout throws
      // ClassCastException here and never reaches the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.text_index;
      TextView textIndex = rootView.findViewById(id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so it cannot fail once the earlier
      // cast has succeeded.
      return new PhotoBrowseBinding((FrameLayout) rootView, container, textIndex, viewPager);
    }
    // id is definitely assigned here because every break follows an assignment, e.g. it is
    // text_index when the first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
