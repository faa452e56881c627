/*
 * Wraps the activity_service_setting_item_open_circle layout, a LinearLayout root with two text
 * views, in a binding with typed fields. inflate creates the view and hands it to bind. bind looks
 * up both children and throws a NullPointerException naming the first one missing.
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

public final class ServiceSettingItemOpenCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textOpenCircle;

  @NonNull
  public final TextView textViewTip;

  private ServiceSettingItemOpenCircleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOpenCircle, @NonNull TextView textViewTip) {
    this.root = rootView;
    this.textOpenCircle = textOpenCircle;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceSettingItemOpenCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSettingItemOpenCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only on request, so the returned
    // binding's root is always the inflated LinearLayout.
    View root = inflater.inflate(R.layout.activity_service_setting_item_open_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSettingItemOpenCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_open_circle;
      TextView textOpenCircle = rootView.findViewById(id);
      if (textOpenCircle == null) {
        break missingId;
      }

      // This id is taken from another package's R class, so the layout's tip view must carry that
      // resource id for binding to succeed.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here means a root of another type fails with
      // ClassCastException only after both lookups have passed.
      return new ServiceSettingItemOpenCircleBinding((LinearLayout) rootView, textOpenCircle,
          textViewTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
