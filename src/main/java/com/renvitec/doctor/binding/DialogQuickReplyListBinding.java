/*
 * Wraps the dialog_quick_reply_list layout, whose ConstraintLayout root holds a
 * MaxHeightRecyclerView, three text views and two plain views. inflate builds the tree and passes
 * the root to bind; bind finds the six views by id in a fixed order and only then calls the
 * private constructor, so every field is set once and is non-null. If any lookup fails, bind
 * throws instead of returning a partly filled object.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;
import com.renvitec.ui.widget.MaxHeightRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogQuickReplyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaxHeightRecyclerView recyclerContent;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textTitle;

  /**
   * viewEdit and viewTitle are typed only as View, so any widget-specific call on them needs a
   * cast by the caller.
   */
  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewTitle;

  private DialogQuickReplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerContent, @NonNull TextView textCancel, @NonNull TextView textEdit,
      @NonNull TextView textTitle, @NonNull View viewEdit, @NonNull View viewTitle) {
    this.root = rootView;
    this.recyclerContent = recyclerContent;
    this.textCancel = textCancel;
    this.textEdit = textEdit;
    this.textTitle = textTitle;
    this.viewEdit = viewEdit;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogQuickReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params be built for that parent
    // while the add itself is done by addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_reply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickReplyListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The break skips the return and lands on the throw, so only the first missing view in this
    // lookup order is named.
    missingId: {
      id = R.id.recyclerContent;
      MaxHeightRecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = rootView.findViewById(id);
      if (textEdit == null) {
        break missingId;
      }

      // This id comes from the com.renvitec.docwenzhou2 resource class, not this module's R. The
      // title view must carry that id for the lookup to succeed.
      id = com.renvitec.docwenzhou2.R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      View viewEdit = rootView.findViewById(id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top view fails this cast with a
      // ClassCastException.
      return new DialogQuickReplyListBinding((ConstraintLayout) rootView, recyclerContent,
          textCancel, textEdit, textTitle, viewEdit, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
