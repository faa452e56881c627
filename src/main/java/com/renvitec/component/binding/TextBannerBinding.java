/*
 * Binds the item_text_banner layout: a CardView root whose banner_content child is a BannerLayout.
 * Both inflate overloads build the tree and pass its root to bind, which finds the banner or
 * throws a NullPointerException naming the missing id.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.component.widget.BannerLayout;

public final class TextBannerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final BannerLayout bannerContent;

  private TextBannerBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull BannerLayout bannerContent) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TextBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextBannerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated CardView root, not parent, is returned because attachToRoot is false; addView
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextBannerBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.banner_content;
      BannerLayout bannerContent = rootView.findViewById(id);
      if (bannerContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView.
      return new TextBannerBinding((CardView) rootView, bannerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
