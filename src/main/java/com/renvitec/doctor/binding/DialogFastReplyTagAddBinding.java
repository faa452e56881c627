/*
 * Wraps the dialog_fast_reply_tag_add tree on a RelativeLayout root: a divider view, a content
 * RelativeLayout, an EditText and four text views. inflate builds the tree and hands it to bind.
 * bind resolves each id in field order and throws with the name of the first one it cannot find.
 * Each field is set once in the private constructor, and the binding holds no other state.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogFastReplyTagAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class that carries R.id.line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Declared as EditText despite its tv prefix. A view of another class under R.id.tvContent
   * throws ClassCastException at its assignment in bind, not the missing-view error.
   */
  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogFastReplyTagAddBinding(@NonNull RelativeLayout rootView, @NonNull View line1,
      @NonNull RelativeLayout rlContent, @NonNull EditText tvContent, @NonNull TextView tvCounter,
      @NonNull TextView tvNo, @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvCounter = tvCounter;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent generates LayoutParams for the root's own layout_
   * attributes during inflation.
   */
  @NonNull
  public static DialogFastReplyTagAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFastReplyTagAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated RelativeLayout itself, which is the view that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_fast_reply_tag_add, parent, false);
    // A true value needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFastReplyTagAddBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(R.id.rlContent);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EditText tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = rootView.findViewById(R.id.tvCounter);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = rootView.findViewById(R.id.tvNo);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(R.id.tvYes);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast fails with ClassCastException if
      // rootView is not a RelativeLayout.
      return new DialogFastReplyTagAddBinding((RelativeLayout) rootView, line1, rlContent,
          tvContent, tvCounter, tvNo, tvTitle, tvYes);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a missing
    // tvNo gives a message ending in id/tvNo. If the id cannot be resolved, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
