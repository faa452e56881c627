/*
 * Gives typed access to the chat_bottom_give_nums_layout tree: a LinearLayout root holding a
 * LinearLayoutCompat and a TextView. The inflate overloads build the tree and hand it to bind,
 * which looks up both ids in order and throws naming the first one missing, so a returned binding
 * has both fields set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ChatBottomGiveNumsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llGiveNowLayout;

  @NonNull
  public final TextView tvCustomGiven;

  private ChatBottomGiveNumsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llGiveNowLayout, @NonNull TextView tvCustomGiven) {
    this.rootView = rootView;
    this.llGiveNowLayout = llGiveNowLayout;
    this.tvCustomGiven = tvCustomGiven;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomGiveNumsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomGiveNumsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view is added to it explicitly on
    // the next lines, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.chat_bottom_give_nums_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomGiveNumsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id keeps the failing lookup's id. If tv_custom_given is missing, the first
    // lookup has succeeded and the message names tv_custom_given.
    missingId: {
      id = R.id.ll_give_now_layout;
      LinearLayoutCompat llGiveNowLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (llGiveNowLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom_given;
      TextView tvCustomGiven = (TextView) rootView.findViewById(id);
      if (tvCustomGiven == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new ChatBottomGiveNumsLayoutBinding((LinearLayout) rootView, llGiveNowLayout, tvCustomGiven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
