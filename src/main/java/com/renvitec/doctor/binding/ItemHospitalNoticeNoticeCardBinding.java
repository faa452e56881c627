/*
 * Gives typed access to a notice card row whose root is a SwipeMenuLayout holding an icon, two
 * ConstraintLayouts and six text views, one of them a delete label. Both inflate overloads inflate
 * detached, attach to parent only on request, and end in bind. bind resolves nine ids one by one
 * in a fixed order. The first absent id stops the sequence and is reported by resource name in a
 * NullPointerException, so a partial binding is never built. The constructor is private, so every
 * instance comes from bind with all fields non-null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.SwipeMenuLayout;

public final class ItemHospitalNoticeNoticeCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final SwipeMenuLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageViewIcon;

  @androidx.annotation.NonNull
  public final ConstraintLayout itemLayout;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutContent;

  @androidx.annotation.NonNull
  public final TextView textViewContent;

  @androidx.annotation.NonNull
  public final TextView textViewDelete;

  @androidx.annotation.NonNull
  public final TextView textViewName;

  @androidx.annotation.NonNull
  public final TextView textViewTime;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  @androidx.annotation.NonNull
  public final TextView textViewType;

  /**
   * Takes its arguments in the same order in which bind resolved them.
   */
  private ItemHospitalNoticeNoticeCardBinding(@androidx.annotation.NonNull SwipeMenuLayout rootView,
      @androidx.annotation.NonNull ImageView imageViewIcon,
      @androidx.annotation.NonNull ConstraintLayout itemLayout,
      @androidx.annotation.NonNull ConstraintLayout layoutContent,
      @androidx.annotation.NonNull TextView textViewContent, @androidx.annotation.NonNull TextView textViewDelete,
      @androidx.annotation.NonNull TextView textViewName, @androidx.annotation.NonNull TextView textViewTime,
      @androidx.annotation.NonNull TextView textViewTitle, @androidx.annotation.NonNull TextView textViewType) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.itemLayout = itemLayout;
    this.layoutContent = layoutContent;
    this.textViewContent = textViewContent;
    this.textViewDelete = textViewDelete;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
  }

  @Override
  @androidx.annotation.NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHospitalNoticeNoticeCardBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHospitalNoticeNoticeCardBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes root the layout's own top view; parent, when given, still supplies
    // the layout params. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_hospital_notice_notice_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHospitalNoticeNoticeCardBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if textViewDelete is absent, four lookups succeed first and the exception names
    // textViewDelete. Later views are not searched once one fails.
    missingId: {
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = (ImageView) rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      ConstraintLayout layoutContent = (ConstraintLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = (TextView) rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewDelete;
      TextView textViewDelete = (TextView) rootView.findViewById(id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = (TextView) rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = (TextView) rootView.findViewById(id);
      if (textViewType == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a SwipeMenuLayout. Any other type
      // fails with ClassCastException, not with the missing-view error.
      return new ItemHospitalNoticeNoticeCardBinding((SwipeMenuLayout) rootView, imageViewIcon,
          itemLayout, layoutContent, textViewContent, textViewDelete, textViewName, textViewTime,
          textViewTitle, textViewType);
    }
    // getResourceName converts the remembered int id into a name such as package:id/textViewTitle
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
