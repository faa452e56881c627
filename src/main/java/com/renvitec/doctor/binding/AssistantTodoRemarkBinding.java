/*
 * Binds the views of the layout_assistant_todo_remark layout to final fields. inflate builds the
 * tree and hands its root to bind, or callers pass an existing tree to bind directly. bind looks
 * up fourteen ids in order and constructs the binding only if all of them are found; otherwise it
 * throws, naming the first absent id. The instance is immutable once built.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;
import com.renvitec.ui.edittext.CounterEditText;
import com.renvitec.ui.widget.CustomizationFlowLayout;

import androidx.viewbinding.ViewBinding;

public final class AssistantTodoRemarkBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final FrameLayout etContainer;

  @androidx.annotation.NonNull
  public final CounterEditText etRemark;

  @androidx.annotation.NonNull
  public final CustomizationFlowLayout flDoctor;

  @androidx.annotation.NonNull
  public final CustomizationFlowLayout flRemark;

  /**
   * A view found under id root_view like any other child. Because findViewById also matches the
   * view it is called on, this can be the same object as getRoot() when the top element carries
   * that id.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ScrollView scrollView;

  @androidx.annotation.NonNull
  public final TextView cancelText;

  @androidx.annotation.NonNull
  public final TextView confirmText;

  @androidx.annotation.NonNull
  public final TextView doctorText;

  @androidx.annotation.NonNull
  public final TextView multipleChoiceText;

  @androidx.annotation.NonNull
  public final TextView otherText;

  @androidx.annotation.NonNull
  public final TextView remarkText;

  @androidx.annotation.NonNull
  public final TextView singleChooseText;

  @androidx.annotation.NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private AssistantTodoRemarkBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull FrameLayout etContainer, @androidx.annotation.NonNull CounterEditText etRemark,
      @androidx.annotation.NonNull CustomizationFlowLayout flDoctor,
      @androidx.annotation.NonNull CustomizationFlowLayout flRemark,
      @androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ScrollView scrollView,
      @androidx.annotation.NonNull TextView cancelText, @androidx.annotation.NonNull TextView confirmText,
      @androidx.annotation.NonNull TextView doctorText, @androidx.annotation.NonNull TextView multipleChoiceText,
      @androidx.annotation.NonNull TextView otherText, @androidx.annotation.NonNull TextView remarkText,
      @androidx.annotation.NonNull TextView singleChooseText, @androidx.annotation.NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.etContainer = etContainer;
    this.etRemark = etRemark;
    this.flDoctor = flDoctor;
    this.flRemark = flRemark;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.doctorText = doctorText;
    this.multipleChoiceText = multipleChoiceText;
    this.otherText = otherText;
    this.remarkText = remarkText;
    this.singleChooseText = singleChooseText;
    this.titleText = titleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static AssistantTodoRemarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AssistantTodoRemarkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing parent only supplies LayoutParams, and attaching happens
    // in the next step so that bind receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_assistant_todo_remark, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AssistantTodoRemarkBinding bind(@androidx.annotation.NonNull View rootView) {
    // Tracks the id being resolved so the throw after the block can name it.
    int id;
    // A null lookup breaks to the throw below; the order here decides which id is reported when
    // several are missing, e.g. et_container before et_remark.
    missingId: {
      id = R.id.et_container;
      FrameLayout etContainer = (FrameLayout) rootView.findViewById(id);
      if (etContainer == null) {
        break missingId;
      }

      id = R.id.et_remark;
      CounterEditText etRemark = (CounterEditText) rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.fl_doctor;
      // A view with this id but a different class fails the cast with ClassCastException instead
      // of reaching the missing-id path.
      CustomizationFlowLayout flDoctor = (CustomizationFlowLayout) rootView.findViewById(id);
      if (flDoctor == null) {
        break missingId;
      }

      id = R.id.fl_remark;
      CustomizationFlowLayout flRemark = (CustomizationFlowLayout) rootView.findViewById(id);
      if (flRemark == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView1 because the parameter already uses rootView; it is stored in the rootView
      // field.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView.findViewById(id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_conform;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_doctor;
      TextView doctorText = (TextView) rootView.findViewById(id);
      if (doctorText == null) {
        break missingId;
      }

      id = R.id.tv_multiple_choice;
      TextView multipleChoiceText = (TextView) rootView.findViewById(id);
      if (multipleChoiceText == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView otherText = (TextView) rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView remarkText = (TextView) rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_single_choose;
      TextView singleChooseText = (TextView) rootView.findViewById(id);
      if (singleChooseText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast; rootView1 goes into the
      // separate rootView field.
      return new AssistantTodoRemarkBinding((ConstraintLayout) rootView, etContainer, etRemark,
          flDoctor, flRemark, rootView1, scrollView, cancelText, confirmText, doctorText,
          multipleChoiceText, otherText, remarkText, singleChooseText, titleText);
    }
    // getResourceName converts the int id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
