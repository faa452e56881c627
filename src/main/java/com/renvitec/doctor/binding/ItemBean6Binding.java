/*
 * Binds the item_bean_6 layout, holding a TextView and an ImageView found under the ids bg_0 and
 * bg_1, plus the TextView with id text_view_integral, all under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves the three ids in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemBean6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to id bg_0 and typed as TextView, while bgSecond, bound to bg_1, is an ImageView, so
   * code that sets both must treat them as different types.
   */
  @NonNull
  public final TextView bgFirst;

  @NonNull
  public final ImageView bgSecond;

  @NonNull
  public final TextView textViewIntegral;

  /**
   * The parameters bg0 and bg1 are stored as bgFirst and bgSecond, in that order.
   */
  private ItemBean6Binding(@NonNull ConstraintLayout rootView, @NonNull TextView bg0,
      @NonNull ImageView bg1, @NonNull TextView textViewIntegral) {
    this.rootView = rootView;
    this.bgFirst = bg0;
    this.bgSecond = bg1;
    this.textViewIntegral = textViewIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBean6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBean6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bean_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBean6Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A root missing both bg_0 and bg_1 reports only bg_0, because the break happens before id is
    // reassigned.
    missingId: {
      id = R.id.bg_0;
      TextView bgFirst = rootView.findViewById(R.id.bg_0);
      if (bgFirst == null) {
        break missingId;
      }

      id = R.id.bg_1;
      ImageView bgSecond = rootView.findViewById(R.id.bg_1);
      if (bgSecond == null) {
        break missingId;
      }

      id = R.id.text_view_integral;
      TextView textViewIntegral = rootView.findViewById(R.id.text_view_integral);
      if (textViewIntegral == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemBean6Binding((ConstraintLayout) rootView, bgFirst, bgSecond,
          textViewIntegral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
