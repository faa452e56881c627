/*
 * Gives typed access to the eleven child views of the item_disease_service_list layout: ten
 * ordinary views and one constraint Group, under a ConstraintLayout root. Callers either use an
 * inflate overload or pass an already inflated view to bind, and both paths run the same ordered
 * lookup. A binding exists only if all eleven views are found, and its fields are final, so it
 * stays tied to the view tree it was built from.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemDiseaseServiceListBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind casts the view it receives to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is found by ID like the other views, and setting its visibility applies to
   * the views it references. Code can therefore show or hide those views together through this one
   * field.
   */
  @NonNull
  public final Group groupNoTip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewLeftBracket;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPriceLabel;

  @NonNull
  public final TextView textViewServiceCount;

  @NonNull
  public final TextView textViewServiceCountLabel;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeLabel;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView textViewTitle;

  private ItemDiseaseServiceListBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupNoTip,
                                        @NonNull ImageView imageView, @NonNull TextView textViewLeftBracket,
                                        @NonNull TextView textViewPrice, @NonNull TextView textViewPriceLabel,
                                        @NonNull TextView textViewServiceCount,
                                        @NonNull TextView textViewServiceCountLabel,
                                        @NonNull TextView textViewTime, @NonNull TextView textViewTimeLabel,
                                        @NonNull TextView textViewTip, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.groupNoTip = groupNoTip;
    this.imageView = imageView;
    this.textViewLeftBracket = textViewLeftBracket;
    this.textViewPrice = textViewPrice;
    this.textViewPriceLabel = textViewPriceLabel;
    this.textViewServiceCount = textViewServiceCount;
    this.textViewServiceCountLabel = textViewServiceCountLabel;
    this.textViewTime = textViewTime;
    this.textViewTimeLabel = textViewTimeLabel;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiseaseServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiseaseServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself and bind can cast
    // it to ConstraintLayout. Attaching through addView afterwards keeps the returned binding tied
    // to that root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_disease_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiseaseServiceListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step writes id before calling findViewById, so a break leaves id naming the view that
    // failed. For example, if only textViewPrice is absent, the first three lookups succeed and
    // the fourth breaks. The exception then names textViewPrice, and the lookups after it are
    // never run.
    missingId: {
      id = R.id.groupNoTip;
      // The found view is cast to the declared type, so a view with this ID but a different class
      // throws ClassCastException rather than breaking out.
      Group groupNoTip = rootView.findViewById(id);
      if (groupNoTip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewLeftBracket;
      TextView textViewLeftBracket = rootView.findViewById(id);
      if (textViewLeftBracket == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPriceLabel;
      TextView textViewPriceLabel = rootView.findViewById(id);
      if (textViewPriceLabel == null) {
        break missingId;
      }

      id = R.id.textViewServiceCount;
      TextView textViewServiceCount = rootView.findViewById(id);
      if (textViewServiceCount == null) {
        break missingId;
      }

      id = R.id.textViewServiceCountLabel;
      TextView textViewServiceCountLabel = rootView.findViewById(id);
      if (textViewServiceCountLabel == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTimeLabel;
      TextView textViewTimeLabel = rootView.findViewById(id);
      if (textViewTimeLabel == null) {
        break missingId;
      }

      // This ID comes from com.renvitec.docwenzhou2.R rather than the R imported for the other
      // lookups, so the lookup only succeeds if that class's textViewTip value matches the ID used
      // in this layout.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's ConstraintLayout root; any other view type
      // throws ClassCastException even after all eleven lookups pass.
      return new ItemDiseaseServiceListBinding((ConstraintLayout) rootView, groupNoTip, imageView,
          textViewLeftBracket, textViewPrice, textViewPriceLabel, textViewServiceCount,
          textViewServiceCountLabel, textViewTime, textViewTimeLabel, textViewTip, textViewTitle);
    }
    // getResourceName throws its own exception if id is not a known resource, so the message
    // relies on the ID being defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
