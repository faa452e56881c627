/*
 * Binds the views of layout_work_ben_hot_news, two ImageViews and a VerticalViewPager, after
 * inflating that layout into a caller-supplied parent. Here the parent itself becomes the root, so
 * there is no parentless inflate and no cast of the root. bind searches whatever view it is given
 * for the three ids and throws naming the first one absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.VerticalViewPager;

import java.util.Objects;

public final class LayoutWorkBenHotNewsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final VerticalViewPager viewPager;

  private LayoutWorkBenHotNewsBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewArrow, @NonNull VerticalViewPager viewPager) {
    this.root = rootView;
    this.imageView = imageView;
    this.imageViewArrow = imageViewArrow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWorkBenHotNewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails here with a NullPointerException carrying the message parent, before any inflation
    // takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root adds the inflated views to parent at once, so
    // no addView step follows.
    inflater.inflate(R.layout.layout_work_ben_hot_news, parent);
    // bind searches parent's whole subtree, and parent is stored as the root that getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static LayoutWorkBenHotNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any missing view breaks out with its id still set, so only the first absent one is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.viewPager;
      VerticalViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any view passed to bind is accepted as the root.
      return new LayoutWorkBenHotNewsBinding(rootView, imageView, imageViewArrow, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
