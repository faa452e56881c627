/*
 * Binds the item_my_order_1 layout to typed fields for one order row: an icon plus price, status,
 * time, title and type texts. Both inflate overloads create the view tree and delegate to bind.
 * Bind resolves the six children by id, checks each for null and passes them with the root to the
 * private constructor, so a returned binding holds non-null views.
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

public final class ItemMyOrder1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOrderIcon;

  @NonNull
  public final TextView textViewOrderPrice;

  @NonNull
  public final TextView textViewOrderStatus;

  @NonNull
  public final TextView textViewOrderTime;

  @NonNull
  public final TextView textViewOrderTitle;

  @NonNull
  public final TextView textViewOrderType;

  private ItemMyOrder1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOrderIcon, @NonNull TextView textViewOrderPrice,
      @NonNull TextView textViewOrderStatus, @NonNull TextView textViewOrderTime,
      @NonNull TextView textViewOrderTitle, @NonNull TextView textViewOrderType) {
    this.rootView = rootView;
    this.imageViewOrderIcon = imageViewOrderIcon;
    this.textViewOrderPrice = textViewOrderPrice;
    this.textViewOrderStatus = textViewOrderStatus;
    this.textViewOrderTime = textViewOrderTime;
    this.textViewOrderTitle = textViewOrderTitle;
    this.textViewOrderType = textViewOrderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrder1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root. A null parent with attachToParent true
    // fails at addView, so callers that attach must supply the container.
    View root = inflater.inflate(R.layout.item_my_order_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrder1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_order_icon;
      // findViewById returns a plain View, so a child of another class under this id throws
      // ClassCastException rather than reaching the null check.
      ImageView imageViewOrderIcon = (ImageView) rootView.findViewById(id);
      if (imageViewOrderIcon == null) {
        break missingId;
      }

      id = R.id.text_view_order_price;
      TextView textViewOrderPrice = (TextView) rootView.findViewById(id);
      if (textViewOrderPrice == null) {
        break missingId;
      }

      id = R.id.text_view_order_status;
      TextView textViewOrderStatus = (TextView) rootView.findViewById(id);
      if (textViewOrderStatus == null) {
        break missingId;
      }

      id = R.id.text_view_order_time;
      TextView textViewOrderTime = (TextView) rootView.findViewById(id);
      if (textViewOrderTime == null) {
        break missingId;
      }

      id = R.id.text_view_order_title;
      TextView textViewOrderTitle = (TextView) rootView.findViewById(id);
      if (textViewOrderTitle == null) {
        break missingId;
      }

      id = R.id.text_view_order_type;
      TextView textViewOrderType = (TextView) rootView.findViewById(id);
      if (textViewOrderType == null) {
        break missingId;
      }

      // Casting rootView requires the bound root itself to be a ConstraintLayout; a root of
      // another class fails here after all six lookups succeed.
      return new ItemMyOrder1Binding((ConstraintLayout) rootView, imageViewOrderIcon,
          textViewOrderPrice, textViewOrderStatus, textViewOrderTime, textViewOrderTitle,
          textViewOrderType);
    }
    // id holds the id of the lookup that broke out, so the message names exactly one missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
