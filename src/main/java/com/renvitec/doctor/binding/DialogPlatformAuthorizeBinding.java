/*
 * Gives typed access to the dialog_platform_authorize layout, which has a ConstraintLayout root,
 * two ImageViews and five TextViews. Both inflate overloads inflate the layout detached and pass
 * it to bind. bind resolves the seven children by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first absent id.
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

public final class DialogPlatformAuthorizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Filled from the view with id layout_pemissions_wrap, looked up as a TextView; search for that
   * id spelling when tracing this field in the layout.
   */
  @NonNull
  public final TextView layoutPermissionsWrap;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after every lookup has succeeded, so all fields hold non-null
   * views.
   */
  private DialogPlatformAuthorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btConfirm,
      @NonNull ImageView imgArrow, @NonNull ImageView imgIcon,
      @NonNull TextView layoutPemissionsWrap,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.layoutPermissionsWrap = layoutPemissionsWrap;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPlatformAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never attaches on its own. parent, if present, only
    // supplies layout params, and attachment, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_platform_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the id just tried. If bt_cancel and bt_confirm
    // exist but img_arrow does not, the exception names img_arrow.
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      TextView btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layout_pemissions_wrap;
      TextView layoutPermissionsWrap = rootView.findViewById(id);
      if (layoutPermissionsWrap == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogPlatformAuthorizeBinding((ConstraintLayout) rootView, btCancel, btConfirm,
          imgArrow, imgIcon, layoutPermissionsWrap, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
