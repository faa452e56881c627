/*
 * Binds the activity_quick_reply_modify layout (its name differs from this class's name) to six
 * typed fields under a ConstraintLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind resolves the ids in a fixed order and throws with the name of the first one
 * missing. Five ids come from the imported R, and topNavigation's id comes from a different
 * generated R class.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class QuickReplyModifyBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Button buttonDelete;

  @androidx.annotation.NonNull
  public final Button buttonSave;

  @androidx.annotation.NonNull
  public final EditText editContent;

  @androidx.annotation.NonNull
  public final TextView textLeft;

  @androidx.annotation.NonNull
  public final TopNavigation topNavigation;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  private QuickReplyModifyBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Button buttonDelete, @androidx.annotation.NonNull Button buttonSave,
      @androidx.annotation.NonNull EditText editContent, @androidx.annotation.NonNull TextView textLeft,
      @androidx.annotation.NonNull TopNavigation topNavigation, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonSave = buttonSave;
    this.editContent = editContent;
    this.textLeft = textLeft;
    this.topNavigation = topNavigation;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static QuickReplyModifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from a container and unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static QuickReplyModifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always gets the layout's root, whether or not
    // the caller then attaches it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_quick_reply_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static QuickReplyModifyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.textLeft;
      TextView textLeft = rootView.findViewById(id);
      if (textLeft == null) {
        break missingId;
      }

      // This id is read from com.renvitec.docwenzhou2.R, not the imported R, so the lookup
      // succeeds only if the layout's TopNavigation carries the id defined there.
      id = com.renvitec.docwenzhou2.R.id.topNavigation;
      TopNavigation topNavigation = rootView.findViewById(id);
      if (topNavigation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. buttonDelete and buttonSave are both Buttons, so
      // swapping them here would compile and silently cross the fields.
      return new QuickReplyModifyBinding((ConstraintLayout) rootView, buttonDelete, buttonSave,
          editContent, textLeft, topNavigation, tvTitle);
    }
    // If the topNavigation lookup fails, getResourceName reports the id together with its package,
    // which shows which R class the id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
