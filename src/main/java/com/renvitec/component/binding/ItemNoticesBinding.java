/*
 * Binds item_notices: a LinearLayout root holding an ImageView icon and a ViewSwitcher. inflate
 * builds the tree and hands it to bind. bind resolves imageIcon and then switch_announce,
 * returning both or throwing a NullPointerException that names whichever was missing first.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class ItemNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ViewSwitcher switchAnnounce;

  private ItemNoticesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ViewSwitcher switchAnnounce) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.switchAnnounce = switchAnnounce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false applies parent's layout parameters while leaving attachment to the check below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageIcon;
      // Typed as plain ImageView, so any ImageView subclass carrying this ID is accepted.
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.switch_announce;
      ViewSwitcher switchAnnounce = rootView.findViewById(id);
      if (switchAnnounce == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemNoticesBinding((LinearLayout) rootView, imageIcon, switchAnnounce);
    }
    // Only reached by a break; id holds the failed lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
