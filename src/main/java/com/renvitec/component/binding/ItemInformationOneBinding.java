/*
 * Binds the item_information_one layout: a divider, a logo image, an author text and a title text
 * become final fields, read once from the inflated root. Callers either use the two inflate
 * overloads, which both end in bind, or call bind directly on a root they already hold. bind
 * throws a NullPointerException naming the first id it cannot find, so a binding is only built
 * with every field set.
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

public final class ItemInformationOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RoundImageView imageLogo;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTitle;

  private ItemInformationOneBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull RoundImageView imageLogo, @NonNull TextView textAuthor,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageLogo = imageLogo;
    this.textAuthor = textAuthor;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, when asked for, is done by the
    // addView below so that bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.item_information_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationOneBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider_view;
      // The divider is typed as a plain View, so a view of any class carrying this id satisfies
      // the lookup.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_logo;
      RoundImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.textAuthor;
      TextView textAuthor = rootView.findViewById(id);
      if (textAuthor == null) {
        break missingId;
      }

      // The title is checked last, so if both the title and an earlier view are missing, only the
      // earlier one is reported.
      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemInformationOneBinding((ConstraintLayout) rootView, dividerView, imageLogo,
          textAuthor, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing title is reported under its textTitle entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
