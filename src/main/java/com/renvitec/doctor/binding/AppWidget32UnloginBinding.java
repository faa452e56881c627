/*
 * Gives typed access to the app_widget_3_2_unlogin layout, which has a RelativeLayout root and
 * four child views. Both inflate overloads end in bind. bind finds every required child by id
 * before it builds the immutable instance, and it throws rather than return a binding with a
 * missing view.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AppWidget32UnloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView btnGoLogin;

  @NonNull
  public final RelativeLayout rlWidgetMsg;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvGoLoginTips;

  private AppWidget32UnloginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGoLogin, @NonNull RelativeLayout rlWidgetMsg,
      @NonNull TextView tvAppName, @NonNull TextView tvGoLoginTips) {
    this.root = rootView;
    this.btnGoLogin = btnGoLogin;
    this.rlWidgetMsg = rlWidgetMsg;
    this.tvAppName = tvAppName;
    this.tvGoLoginTips = tvGoLoginTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppWidget32UnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget32UnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params.
    // Attaching happens below, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.app_widget_3_2_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget32UnloginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves this block with id still set to that
    // view's id. For example, if btn_go_login is found but rl_widget_msg is absent, the message
    // names rl_widget_msg and the last two views are not checked.
    missingId: {
      id = R.id.btn_go_login;
      TextView btnGoLogin = rootView.findViewById(id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.rl_widget_msg;
      RelativeLayout rlWidgetMsg = rootView.findViewById(id);
      if (rlWidgetMsg == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_go_login_tips;
      TextView tvGoLoginTips = rootView.findViewById(id);
      if (tvGoLoginTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new AppWidget32UnloginBinding((RelativeLayout) rootView, btnGoLogin, rlWidgetMsg,
          tvAppName, tvGoLoginTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
