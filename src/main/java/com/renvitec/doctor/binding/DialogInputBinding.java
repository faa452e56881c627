/*
 * Binds the dialog_input layout, a RelativeLayout holding two buttons, a clearable edit field and
 * a title text, to typed fields. inflate creates the view tree detached and hands it to bind. bind
 * resolves the four children in a fixed order and fails on the first one it cannot find. The
 * resulting instance keeps the root and the four child references for the life of the view tree.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.ClearableEditText;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ClearableEditText editText;

  @NonNull
  public final TextView titleText;

  private DialogInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btCancel,
      @NonNull Button btConfirm, @NonNull ClearableEditText editText, @NonNull TextView text0) {
    this.root = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.editText = editText;
    // The view found under R.id.text0 is stored as titleText, while the constructor argument keeps
    // the layout's ID-derived name.
    this.titleText = text0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When the labeled block is left early it still names the view
    // that was missing, so the exception reports that one ID.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text;
      ClearableEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = rootView.findViewById(id);
      if (text0 == null) {
        break missingId;
      }

      return new DialogInputBinding((RelativeLayout) rootView, btCancel, btConfirm, editText,
          text0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
