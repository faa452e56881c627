/*
 * Binds a list row layout with a check image, a name and a price under a ConstraintLayout root.
 * Both inflate overloads end in bind, which finds the three views by id in that order. bind either
 * builds the binding or throws naming the first absent view. The result holds references only and
 * sets no view state.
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

public final class RecyclerItemRepalceDrugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private RecyclerItemRepalceDrugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemRepalceDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemRepalceDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets a list parent supply the row's
    // LayoutParams while leaving the adding to the caller; the one-argument overload gives a root
    // with no LayoutParams.
    View root = inflater.inflate(R.layout.recycler_item_repalce_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivCheck is present but tvName and tvPrice are not, id holds R.id.tvName at the break, so
   * the message names tvName.
   */
  @NonNull
  public static RecyclerItemRepalceDrugBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The three views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new RecyclerItemRepalceDrugBinding((ConstraintLayout) rootView, ivCheck, tvName,
          tvPrice);
    }
    // getResourceName gives the full name of the id that failed, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
