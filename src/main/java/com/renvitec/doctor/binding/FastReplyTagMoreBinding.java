/*
 * Binds item_fast_reply_tag_more, a layout whose root is itself the only bound view. inflate
 * builds it detached and optionally adds it to the parent, and bind wraps the root as both root
 * and tvTag, with no id lookup.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

import java.util.Objects;

public final class FastReplyTagMoreBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final TextView root;

  @androidx.annotation.NonNull
  public final TextView tvTag;

  private FastReplyTagMoreBinding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView tvTag) {
    this.root = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FastReplyTagMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FastReplyTagMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call yields the TextView root rather than the parent;
    // attachToParent true needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.item_fast_reply_tag_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FastReplyTagMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard; a null rootView fails
    // here with the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    TextView tvTag = (TextView) rootView;
    return new FastReplyTagMoreBinding(tvTag, tvTag);
  }
}
