/*
 * Wraps the layout_certification_result_success view tree, a LinearLayout root with a button, six
 * text views and a close image, in a typed holder. inflate creates the tree and delegates to bind.
 * bind resolves all eight ids in a fixed order before constructing the holder, so a partly
 * matching layout never yields a half-filled object. The fields are final and set once in the
 * private constructor, so a binding always refers to the views found at bind time.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class CertificationResultSuccessBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;


  @androidx.annotation.NonNull
  public final Button button;


  @androidx.annotation.NonNull
  public final TextView textNotice;


  @androidx.annotation.NonNull
  public final TextView textLabel0;


  @androidx.annotation.NonNull
  public final TextView textLabel1;


  @androidx.annotation.NonNull
  public final TextView textLabel2;


  @androidx.annotation.NonNull
  public final TextView textLabel3;


  @androidx.annotation.NonNull
  public final TextView textLabel4;


  @androidx.annotation.NonNull
  public final ImageView viewClose;

  /**
   * Parameter names follow the layout ids while the fields drop the View part. The order must
   * match the call in bind argument for argument: six parameters share the TextView type, so a
   * swap still compiles but binds the wrong view.
   */
  private CertificationResultSuccessBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull Button button, @androidx.annotation.NonNull TextView textNotice,
      @androidx.annotation.NonNull TextView textViewLabel0,
      @androidx.annotation.NonNull TextView textViewLabel1,
      @androidx.annotation.NonNull TextView textViewLabel2,
      @androidx.annotation.NonNull TextView textViewLabel3,
      @androidx.annotation.NonNull TextView textViewLabel4, @androidx.annotation.NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.button = button;
    this.textNotice = textNotice;
    this.textLabel0 = textViewLabel0;
    this.textLabel1 = textViewLabel1;
    this.textLabel2 = textViewLabel2;
    this.textLabel3 = textViewLabel3;
    this.textLabel4 = textViewLabel4;
    this.viewClose = viewClose;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CertificationResultSuccessBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CertificationResultSuccessBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_certification_result_success, parent, false);
    // Here parent must be non-null, because addView is called on it directly. The inflater was
    // told not to attach, so the view is added only once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CertificationResultSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in constructor order. When several ids are absent, only the earliest is
      // reported, e.g. button before view_close.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = rootView.findViewById(id);
      if (textNotice == null) {
        break missingId;
      }

      // The five label lookups differ only in their id. Adding a sixth label needs a new field, a
      // constructor parameter and a block here, all in matching order.
      id = R.id.textViewLabel0;
      TextView textViewLabel0 = rootView.findViewById(id);
      if (textViewLabel0 == null) {
        break missingId;
      }

      id = R.id.textViewLabel1;
      TextView textViewLabel1 = rootView.findViewById(id);
      if (textViewLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewLabel2;
      TextView textViewLabel2 = rootView.findViewById(id);
      if (textViewLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewLabel3;
      TextView textViewLabel3 = rootView.findViewById(id);
      if (textViewLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewLabel4;
      TextView textViewLabel4 = rootView.findViewById(id);
      if (textViewLabel4 == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout; any other type throws
      // ClassCastException before the holder is built.
      return new CertificationResultSuccessBinding((LinearLayout) rootView, button, textNotice,
          textViewLabel0, textViewLabel1, textViewLabel2, textViewLabel3, textViewLabel4,
          viewClose);
    }
    // getResourceName expands the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
