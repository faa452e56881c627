/*
 * Exposes the views of the fast reply tag settings layout as typed fields. These are an
 * empty-state group with its image and text, a bottom add area with its label, a navigation bar
 * and a list. Both inflate paths lead into bind, which checks seven ids one after another and
 * throws on the first absent view rather than returning a partly filled object. The ids come from
 * three different R classes, so a view is found only if the layout carries the id value of the
 * class referenced for it. The root must be a ConstraintLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.docwenzhou2.R;

public final class ActivityFastReplyTagSettingsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
   * references together.
   */
  @androidx.annotation.NonNull
  public final Group groupEmpty;

  @androidx.annotation.NonNull
  public final ImageView imageViewEmpty;

  @androidx.annotation.NonNull
  public final LinearLayout addBottomLayout;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView emptyText;

  @androidx.annotation.NonNull
  public final TextView addText;

  private ActivityFastReplyTagSettingsBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Group groupEmpty, @androidx.annotation.NonNull ImageView imageViewEmpty,
      @androidx.annotation.NonNull LinearLayout addBottomLayout,
      @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView emptyText,
      @androidx.annotation.NonNull TextView addText) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.imageViewEmpty = imageViewEmpty;
    this.addBottomLayout = addBottomLayout;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.addText = addText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityFastReplyTagSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Produces a detached tree; no container resolves the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityFastReplyTagSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument makes inflate return the layout root itself. When attachToParent is true
    // the root is added here by hand, so parent must then be non-null.
    View root = inflater.inflate(com.renvitec.doctor.R.layout.activity_fast_reply_tag_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityFastReplyTagSettingsBinding bind(@androidx.annotation.NonNull View rootView) {
    // The id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.groupEmpty;
      Group groupEmpty = rootView.findViewById(R.id.groupEmpty);
      if (groupEmpty == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.imageViewEmpty;
      ImageView imageViewEmpty = rootView.findViewById(com.renvitec.doctor.R.id.imageViewEmpty);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.llAddBottom;
      LinearLayout addBottomLayout = rootView.findViewById(com.renvitec.doctor.R.id.llAddBottom);
      if (addBottomLayout == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(com.telnerex.login.R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      // The list is looked up under the id recycler, while the field is named recyclerView. A
      // layout that gives the list any other id fails at this step.
      id = com.telnerex.login.R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(com.telnerex.login.R.id.recycler);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.renvitec.doctor.R.id.textViewEmpty;
      TextView emptyText = rootView.findViewById(com.renvitec.doctor.R.id.textViewEmpty);
      if (emptyText == null) {
        break missingId;
      }

      id = com.telnerex.login.R.id.tvAdd;
      TextView addText = rootView.findViewById(com.telnerex.login.R.id.tvAdd);
      if (addText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityFastReplyTagSettingsBinding((ConstraintLayout) rootView, groupEmpty,
          imageViewEmpty, addBottomLayout, navigation, recyclerView, emptyText, addText);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, if groupEmpty
    // and imageViewEmpty are found but llAddBottom is absent, the message names llAddBottom and
    // the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
