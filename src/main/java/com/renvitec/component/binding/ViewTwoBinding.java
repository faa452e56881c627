/*
 * Binds the view_two layout: a corner mark, a round logo image, a title text and a sub text, all
 * read from a ConstraintLayout root. inflate creates the layout and forwards its root to bind.
 * bind resolves the four views and constructs the binding only if none is missing, otherwise
 * throwing a NullPointerException that names the first absent id.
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
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ViewTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkAndRedPoint;

  @NonNull
  public final RoundImageView imageLogo;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private ViewTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornerMarkOrRedPointView cornerMarkAndRedPoint, @NonNull RoundImageView imageLogo,
      @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cornerMarkAndRedPoint = cornerMarkAndRedPoint;
    this.imageLogo = imageLogo;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind needs. Attaching, if requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.view_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Lookups run in this order: corner mark, logo, sub text, title. The first null ends the
    // block, leaving its id in id for the message built below.
    missingId: {
      // The corner_mark_and_red_point id is also looked up by ItemImageTextVBinding. Because
      // findViewById only searches under the given root, each binding finds the copy inside its
      // own layout.
      id = R.id.corner_mark_and_red_point;
      CornerMarkOrRedPointView cornerMarkAndRedPoint = rootView.findViewById(id);
      if (cornerMarkAndRedPoint == null) {
        break missingId;
      }

      id = R.id.image_logo;
      RoundImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructing only after all four checks pass keeps every public field non-null, so callers
      // can use them without null checks.
      return new ViewTwoBinding((ConstraintLayout) rootView, cornerMarkAndRedPoint, imageLogo,
          tvSub, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
