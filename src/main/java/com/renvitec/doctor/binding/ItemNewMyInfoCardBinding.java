/*
 * Binds the info card layout, a CardView root with two RoundImageViews, a linear container and
 * four text views. inflate inflates without attaching, optionally adds the root to the parent, and
 * hands it to bind. bind looks up the seven ids in declaration order, using ids from two R
 * classes, and throws on the first one missing, naming it through the view's resources.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class ItemNewMyInfoCardBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it. getRoot returns this field directly, with
   * no lookup.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView imageViewIcon;

  @NonNull
  public final RoundImageView imageViewQRCode;

  @NonNull
  public final LinearLayout llQrContainer;

  @NonNull
  public final TextView textViewHospital;

  @NonNull
  public final TextView textViewTip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTextName;

  private ItemNewMyInfoCardBinding(@NonNull CardView rootView,
      @NonNull RoundImageView imageViewIcon, @NonNull RoundImageView imageViewQRCode,
      @NonNull LinearLayout llQrContainer, @NonNull TextView textViewHospital,
      @NonNull TextView textViewTip, @NonNull TextView tvSubTitle, @NonNull TextView tvTextName) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.imageViewQRCode = imageViewQRCode;
    this.llQrContainer = llQrContainer;
    this.textViewHospital = textViewHospital;
    this.textViewTip = textViewTip;
    this.tvSubTitle = tvSubTitle;
    this.tvTextName = tvTextName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMyInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMyInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_new_my_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMyInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the block so that, after a break, the message names the lookup that failed.
    // The return inside the block is the only normal exit.
    missingId: {
      id = R.id.imageViewIcon;
      RoundImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewQRCode;
      RoundImageView imageViewQRCode = rootView.findViewById(id);
      if (imageViewQRCode == null) {
        break missingId;
      }

      id = R.id.ll_qr_container;
      LinearLayout llQrContainer = rootView.findViewById(id);
      if (llQrContainer == null) {
        break missingId;
      }

      id = R.id.textViewHospital;
      TextView textViewHospital = rootView.findViewById(id);
      if (textViewHospital == null) {
        break missingId;
      }

      // This id comes from com.renvitec.docwenzhou2.R while the others use com.renvitec.doctor.R,
      // so both resource sets must define textViewTip for the lookup to succeed.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_text_name;
      TextView tvTextName = rootView.findViewById(id);
      if (tvTextName == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces only after all seven views have been
      // found.
      return new ItemNewMyInfoCardBinding((CardView) rootView, imageViewIcon, imageViewQRCode,
          llQrContainer, textViewHospital, textViewTip, tvSubTitle, tvTextName);
    }
    // getResourceName resolves id against the view's own Resources. Example: if ll_qr_container is
    // absent, the message ends with that entry's name, and the four text lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
