/*
 * Inflates dialog_bottom_share_v1 and resolves its five text views (cancel plus four share
 * targets) into final fields, so callers get every view already looked up and non-null. Both
 * inflate overloads funnel into bind. bind looks up each id in a fixed order and either builds the
 * binding or throws, naming the first id not found.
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

public final class BottomShareDialogBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final TextView textViewCancel;

  @NonNull public final TextView textViewFriends;

  @NonNull public final TextView textViewQzone;

  @NonNull public final TextView textViewWeibo;

  @NonNull public final TextView textViewWeixin;

  private BottomShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCancel, @NonNull TextView textViewFriends,
      @NonNull TextView textViewQzone, @NonNull TextView textViewWeibo,
      @NonNull TextView textViewWeixin) {
    this.root = rootView;
    this.textViewCancel = textViewCancel;
    this.textViewFriends = textViewFriends;
    this.textViewQzone = textViewQzone;
    this.textViewWeibo = textViewWeibo;
    this.textViewWeixin = textViewWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false still gives the root layout params from that
    // parent. The explicit addView then attaches it only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_bottom_share_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareDialogBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so when a lookup fails and the block is left, it still
    // names the view that was missing.
    int id;
    // Each break leaves this labeled block early and skips the constructor call. For example, if
    // text_view_qzone is absent, the first two lookups succeed, id is text_view_qzone at the
    // break, and that name goes into the exception.
    missingId: {
      id = R.id.text_view_cancel;
      TextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_friends;
      TextView textViewFriends = rootView.findViewById(id);
      if (textViewFriends == null) {
        break missingId;
      }

      id = R.id.text_view_qzone;
      TextView textViewQzone = rootView.findViewById(id);
      if (textViewQzone == null) {
        break missingId;
      }

      id = R.id.text_view_weibo;
      TextView textViewWeibo = rootView.findViewById(id);
      if (textViewWeibo == null) {
        break missingId;
      }

      id = R.id.text_view_weixin;
      TextView textViewWeixin = rootView.findViewById(id);
      if (textViewWeixin == null) {
        break missingId;
      }

      return new BottomShareDialogBinding((LinearLayout) rootView, textViewCancel, textViewFriends,
          textViewQzone, textViewWeibo, textViewWeixin);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
