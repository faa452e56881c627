/*
 * Inflates the body_one_login layout, or wraps a view inflated from it, and keeps the root plus
 * ten child views: a button, a check box, two image views and six text views. Both inflate
 * overloads end in bind, which either returns a binding with every field set or throws. The root
 * must be a RelativeLayout, and it is exposed twice, through getRoot and as the body field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class BodyOneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CheckBox checkSelect;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView textOperator;

  @NonNull
  public final TextView textPasswordLogin;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPhoneLogin;

  @NonNull
  public final TextView textPolicy;

  /**
   * Typed as ImageView; bind casts the view with id textViewAppInfo to ImageView, so the layout
   * must declare an ImageView there.
   */
  @NonNull
  public final ImageView textViewAppInfo;

  @NonNull
  public final TextView textViewSelect;

  private BodyOneLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull Button buttonLogin, @NonNull CheckBox checkSelect, @NonNull ImageView ivTip,
      @NonNull TextView textOperator, @NonNull TextView textPasswordLogin,
      @NonNull TextView textPhone, @NonNull TextView textPhoneLogin, @NonNull TextView textPolicy,
      @NonNull ImageView textViewAppInfo, @NonNull TextView textViewSelect) {
    this.rootView = rootView;
    this.body = body;
    this.buttonLogin = buttonLogin;
    this.checkSelect = checkSelect;
    this.ivTip = ivTip;
    this.textOperator = textOperator;
    this.textPasswordLogin = textPasswordLogin;
    this.textPhone = textPhone;
    this.textPhoneLogin = textPhoneLogin;
    this.textPolicy = textPolicy;
    this.textViewAppInfo = textViewAppInfo;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyOneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyOneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false for attachToRoot makes LayoutInflater return the inflated root rather than parent,
    // which bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.body_one_login, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyOneLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The block holds ten lookups in fixed order; a null at any of them breaks out with id naming
    // that view, and only a full set reaches the return.
    missingId: {
      // body needs no lookup or null check because it is the root view itself, so id is not set
      // for it, and a root that is not a RelativeLayout fails here with ClassCastException before
      // any child is searched.
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.buttonLogin;
      Button buttonLogin = (Button) rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.checkSelect;
      CheckBox checkSelect = (CheckBox) rootView.findViewById(id);
      if (checkSelect == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.textOperator;
      TextView textOperator = (TextView) rootView.findViewById(id);
      if (textOperator == null) {
        break missingId;
      }

      id = R.id.textPasswordLogin;
      TextView textPasswordLogin = (TextView) rootView.findViewById(id);
      if (textPasswordLogin == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = (TextView) rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textPhoneLogin;
      TextView textPhoneLogin = (TextView) rootView.findViewById(id);
      if (textPhoneLogin == null) {
        break missingId;
      }

      id = R.id.textPolicy;
      TextView textPolicy = (TextView) rootView.findViewById(id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.textViewAppInfo;
      ImageView textViewAppInfo = (ImageView) rootView.findViewById(id);
      if (textViewAppInfo == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      TextView textViewSelect = (TextView) rootView.findViewById(id);
      if (textViewSelect == null) {
        break missingId;
      }

      // body and rootView are the same object, so the root ends up in both the private rootView
      // and the public body field.
      return new BodyOneLoginBinding((RelativeLayout) rootView, body, buttonLogin, checkSelect,
          ivTip, textOperator, textPasswordLogin, textPhone, textPhoneLogin, textPolicy,
          textViewAppInfo, textViewSelect);
    }
    // Reached only via a break; getResourceName gives the missing view's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
