/*
 * Gives typed access to the activity_service_setting_item_des layout, which has a LinearLayout
 * root with one TextView child. Both inflate overloads inflate the layout detached, optionally add
 * it to a parent, and hand it to bind. bind builds the binding only when text_des is found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ServiceSettingItemDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textDes;

  private ServiceSettingItemDesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDes) {
    this.root = rootView;
    this.textDes = textDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceSettingItemDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSettingItemDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_service_setting_item_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSettingItemDesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a missing text_des is the only way to reach the throw below. A root
    // that is not a LinearLayout fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.text_des;
      TextView textDes = rootView.findViewById(id);
      if (textDes == null) {
        break missingId;
      }

      return new ServiceSettingItemDesBinding((LinearLayout) rootView, textDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
