/*
 * Binds the activity_mails_item layout, a FrameLayout root with one image and three text views,
 * into a holder with final public fields. Both inflate overloads create the tree and hand it to
 * bind. bind resolves the four ids in order and builds the holder only when all are present;
 * otherwise it throws naming the first id that was not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvitec.doctor.R;

import androidx.viewbinding.ViewBinding;

public final class MailsItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;


  @androidx.annotation.NonNull
  public final ImageView headImage;


  @androidx.annotation.NonNull
  public final TextView addText;


  @androidx.annotation.NonNull
  public final TextView nameText;


  @androidx.annotation.NonNull
  public final TextView phoneText;

  /**
   * Parameter names follow the layout ids and the fields rename them. The three TextView arguments
   * share a type, so their order must match the call in bind or they bind silently to the wrong
   * fields.
   */
  private MailsItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView imageHead, @androidx.annotation.NonNull TextView textAdd,
      @androidx.annotation.NonNull TextView textName, @androidx.annotation.NonNull TextView textPhone) {
    this.rootView = rootView;
    this.headImage = imageHead;
    this.addText = textAdd;
    this.nameText = textName;
    this.phoneText = textPhone;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mails_item, parent, false);
    // parent must be non-null here. The inflater was asked not to attach, so this manual addView
    // is the only attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MailsItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in constructor order. If several ids are absent, the message names only the
      // earliest, e.g. image_head before text_phone.
      id = R.id.image_head;
      ImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.text_add;
      TextView textAdd = rootView.findViewById(id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of activity_mails_item; another root type
      // throws ClassCastException.
      return new MailsItemBinding((FrameLayout) rootView, imageHead, textAdd, textName, textPhone);
    }
    // getResourceName turns the last assigned id into its full package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
