/*
 * Wraps one inflated notice-list row, a RelativeLayout holding three TextViews, and exposes those
 * views as final fields so callers need no lookups. Both inflate overloads lead into bind, which
 * finds each child by id and throws on the first one it cannot find. The private constructor runs
 * only after all three lookups succeed.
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

public final class MessageNoticeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private MessageNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView subTitle,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params during inflation, but adding the view is done
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_message_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoticeItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of that view for the error message.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor; id then holds the first missing view in check order.
    missingId: {
      id = R.id.text_view_sub_title;
      TextView subTitle = rootView.findViewById(R.id.text_view_sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView time = rootView.findViewById(R.id.text_view_time);
      if (time == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView title = rootView.findViewById(R.id.text_view_title);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new MessageNoticeItemBinding((RelativeLayout) rootView, subTitle, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
