/*
 * Wraps the item_information_three layout so callers get its ConstraintLayout root and six child
 * views as typed fields. Both inflate overloads build the view tree and hand it to bind. bind
 * finds each child by ID and either returns a new instance or throws a NullPointerException naming
 * the first ID it could not find. Instances come only from bind, so every public field holds a
 * non-null view found under the same root.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemInformationThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RoundImageView imageAd1;

  @NonNull
  public final RoundImageView imageAd2;

  @NonNull
  public final RoundImageView imageAd3;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so an instance exists only after bind has found every child view.
   */
  private ItemInformationThreeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull RoundImageView imageAd1, @NonNull RoundImageView imageAd2,
      @NonNull RoundImageView imageAd3, @NonNull TextView textAuthor,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageAd1 = imageAd1;
    this.imageAd2 = imageAd2;
    this.imageAd3 = imageAd3;
    this.textAuthor = textAuthor;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take its layout parameters from
    // parent, while attaching is left to the check below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_information_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationThreeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that failed. For example,
    // if divider_view and imageAd1 are found but imageAd2 is not, the message names imageAd2.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imageAd1;
      RoundImageView imageAd1 = rootView.findViewById(id);
      if (imageAd1 == null) {
        break missingId;
      }

      id = R.id.imageAd2;
      RoundImageView imageAd2 = rootView.findViewById(id);
      if (imageAd2 == null) {
        break missingId;
      }

      id = R.id.imageAd3;
      RoundImageView imageAd3 = rootView.findViewById(id);
      if (imageAd3 == null) {
        break missingId;
      }

      id = R.id.textAuthor;
      TextView textAuthor = rootView.findViewById(id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout's root must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemInformationThreeBinding((ConstraintLayout) rootView, dividerView, imageAd1,
          imageAd2, imageAd3, textAuthor, textTitle);
    }
    // Reached only by a break out of the labeled block. getResourceName turns the numeric ID into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
