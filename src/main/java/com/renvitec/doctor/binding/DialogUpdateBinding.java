/*
 * Wraps the dialog_update layout, a LinearLayout root with two buttons and two text views, as
 * final fields. bind looks them up in the order bt_next, bt_update, message, title. It stops at
 * the first one that is missing, so when two are absent only the earlier one is reported.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to the view with ID bt_next; updateButton below is bound to bt_update.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogUpdateBinding(@NonNull LinearLayout root, @NonNull Button btNext,
      @NonNull Button btUpdate, @NonNull TextView message, @NonNull TextView title) {
    this.root = root;
    this.nextButton = btNext;
    this.updateButton = btUpdate;
    this.messageText = message;
    this.titleText = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets its layout params from parent.
    // The add happens only when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = rootView.findViewById(R.id.bt_next);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_update;
      Button btUpdate = rootView.findViewById(R.id.bt_update);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogUpdateBinding((LinearLayout) rootView, btNext, btUpdate, message, title);
    }
    // Example: if title is missing, the first three lookups pass and id is left as R.id.title. The
    // message then ends with that ID's resource name, in the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
