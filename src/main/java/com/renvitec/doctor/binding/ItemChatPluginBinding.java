/*
 * Binds the item_chat_plugin layout, whose root is itself a TextView, so root and tvLabel refer to
 * the same view object. bind performs no ID lookup; it only checks for null and casts.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ItemChatPluginBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView tvLabel;

  private ItemChatPluginBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.root = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPluginBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, because casting null would succeed and
    // yield a binding holding null instead of failing here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a TextView.
    TextView tvLabel = (TextView) rootView;

    return new ItemChatPluginBinding((TextView) rootView, tvLabel);
  }
}
