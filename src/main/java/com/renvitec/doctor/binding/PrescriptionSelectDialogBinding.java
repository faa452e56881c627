/*
 * Binds the dialog_chat_tools_presription_select layout, whose root is a LinearLayoutCompat
 * holding a content container and a cancel text view. inflate builds the layout and calls bind.
 * bind looks up content by this module's id and the cancel view by an id from another package's R
 * class, and it fails on the first one that is absent.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PrescriptionSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * content is looked up by R.id.content, while getRoot() returns the outer LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final TextView textViewCancel;

  private PrescriptionSelectDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat content, @NonNull TextView textViewCancel) {
    this.rootView = rootView;
    this.content = content;
    this.textViewCancel = textViewCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PrescriptionSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrescriptionSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chat_tools_presription_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrescriptionSelectDialogBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept to name it in the error.
    int id;
    missingId: {
      LinearLayoutCompat content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      // This id comes from the com.telnerex.login R class rather than this module's R, so the layout
      // must carry that id for the lookup to succeed.
      TextView textViewCancel = rootView.findViewById(com.telnerex.login.R.id.textViewCancel);
      if (textViewCancel == null) {
        // id records the foreign constant, so the message names the cancel view as the failed
        // lookup.
        id = com.telnerex.login.R.id.textViewCancel;
        break missingId;
      }

      // Both children must be found before this runs, and the root cast requires a
      // LinearLayoutCompat root.
      return new PrescriptionSelectDialogBinding((LinearLayoutCompat) rootView, content,
          textViewCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
