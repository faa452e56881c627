/*
 * Maps the business-card item layout onto seven typed child views under a CardView root: three
 * images and four text views. inflate builds the layout and passes it to bind. bind searches the
 * tree for each id and returns only when all seven exist; otherwise it throws with the resource
 * name of the first absent one.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemBusinessCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView rather than as a
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final TextView hospital;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  private ItemBusinessCardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull ImageView qrCode, @NonNull ImageView coverImg, @NonNull TextView hospital,
      @NonNull TextView name, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.qrCode = qrCode;
    this.coverImg = coverImg;
    this.hospital = hospital;
    this.name = name;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the item is sized from the parent but left unattached, which suits
    // containers that add child views themselves. true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    // Seven lookups run in a row. A layout missing only textViewTitle still goes through the six
    // earlier searches before the exception names textViewTitle.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageViewQRCode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.ivCoverImg;
      ImageView coverImg = rootView.findViewById(id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.textViewHospital;
      TextView hospital = rootView.findViewById(id);
      if (hospital == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws after every child was found.
      return new ItemBusinessCardBinding((CardView) rootView, icon, qrCode, coverImg, hospital,
          name, tip, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
