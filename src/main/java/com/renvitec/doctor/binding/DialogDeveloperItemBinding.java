/*
 * Binds the dialog_developer_item layout, exposing its CheckBox and its TextView as typed fields
 * on one object. Both inflate overloads go through bind, which looks up the two children by id
 * under the given root. It throws a NullPointerException naming the first id it does not find, and
 * the root it is given must be a LinearLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogDeveloperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from the view with id text1; the constructor takes it under the parameter name text1
   * and stores it here.
   */
  @NonNull
  public final TextView textLabel;

  private DialogDeveloperItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textLabel = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeveloperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeveloperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_developer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeveloperItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(R.id.check_box);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView textLabel = rootView.findViewById(R.id.text1);
      if (textLabel == null) {
        break missingId;
      }

      return new DialogDeveloperItemBinding((LinearLayout) rootView, checkBox, textLabel);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a root
    // lacking text1 yields a message ending in that id's resource name, in the package:id/text1
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
