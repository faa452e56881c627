/*
 * Wraps the chat_given_numbers_dialog_layout tree in typed references to its DateScrollView and
 * its cancel and confirm text views, on a LinearLayout root. Both inflate overloads end in bind.
 * bind looks up each id in field order and either builds the binding or throws, naming the first
 * id it cannot find. Callers then use the public fields and getRoot().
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
import com.renvitec.ui.calendar.style2.DateScrollView;

public final class ChatGivenNumbersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.data_scroll_view. The field and the id spell the word differently, so a search
   * of the layout must use data_scroll_view.
   */
  @NonNull
  public final DateScrollView dataScrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ChatGivenNumbersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DateScrollView dataScrollView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.dataScrollView = dataScrollView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGivenNumbersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGivenNumbersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that a non-null parent can still supply layout
    // params without the view being added. The add happens next, so bind gets the inflated
    // LinearLayout and not the parent that inflate would return with true.
    View root = inflater.inflate(R.layout.chat_given_numbers_dialog_layout, parent, false);
    // A true value needs a non-null parent, or addView throws NullPointerException. The
    // one-argument overload passes false, so it skips this step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGivenNumbersDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.data_scroll_view;
      DateScrollView dataScrollView = rootView.findViewById(R.id.data_scroll_view);
      if (dataScrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root of any other class throws
      // ClassCastException here.
      return new ChatGivenNumbersDialogBinding((LinearLayout) rootView, dataScrollView, tvCancel,
          tvConfirm);
    }
    // Only the first missing id is reported. If tv_cancel and tv_confirm are both missing, id
    // still holds R.id.tv_cancel, because the break leaves before tv_confirm is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
