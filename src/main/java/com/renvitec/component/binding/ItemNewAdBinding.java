/*
 * Binds item_new_ad, whose FrameLayout root holds a single ViewSwitcher exposed as switchAd.
 * inflate builds the tree and passes it to bind. bind looks up the one child and throws a
 * NullPointerException naming switch_ad if it is absent.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ItemNewAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher switchAd;

  private ItemNewAdBinding(@NonNull FrameLayout rootView, @NonNull ViewSwitcher switchAd) {
    this.rootView = rootView;
    this.switchAd = switchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false applies parent's layout parameters without attaching; if attachToParent is
    // true, parent must be non-null for the next step.
    View root = inflater.inflate(R.layout.item_new_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_ad;
      ViewSwitcher switchAd = rootView.findViewById(id);
      if (switchAd == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemNewAdBinding((FrameLayout) rootView, switchAd);
    }
    // Reached only when switch_ad was not found, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
