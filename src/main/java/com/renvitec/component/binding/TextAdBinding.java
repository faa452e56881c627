/*
 * Binds the item_text_ad layout: a CardView root holding a BannerLayout with id banner_content.
 * bind finds the banner and then exposes the root twice, through getRoot and through the cardView
 * field, both the same CardView object.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.component.widget.BannerLayout;

public final class TextAdBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final CardView rootView;

  @androidx.annotation.NonNull
  public final BannerLayout bannerContent;

  @androidx.annotation.NonNull
  public final CardView cardView;

  private TextAdBinding(@androidx.annotation.NonNull CardView rootView,
      @androidx.annotation.NonNull BannerLayout bannerContent, @androidx.annotation.NonNull CardView cardView) {
    this.rootView = rootView;
    this.bannerContent = bannerContent;
    this.cardView = cardView;
  }

  @Override
  @androidx.annotation.NonNull
  public CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TextAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextAdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CardView root rather than parent, so bind gets the view it
    // casts; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_text_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextAdBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.banner_content;
      // The banner is looked up before any cast, so a missing banner_content raises
      // NullPointerException even when the root is not a CardView.
      BannerLayout bannerContent = rootView.findViewById(id);
      if (bannerContent == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a CardView; the cardView field is
      // this same reference.
      CardView cardView = (CardView) rootView;

      return new TextAdBinding((CardView) rootView, bannerContent, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
