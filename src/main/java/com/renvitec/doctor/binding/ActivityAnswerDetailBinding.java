/*
 * Binds the views of the activity_answer_detail layout to typed final fields, so screen code can
 * reach them without its own lookups. Either inflate overload inflates the layout, optionally adds
 * it to a parent, then hands the root to bind. bind looks up twenty-one views by id in a fixed
 * order and calls the private constructor only when all of them are found. A missing view stops
 * the lookups at that id and surfaces as a NullPointerException naming it, so a binding object
 * never holds a null view. The only state is the final fields, set once at construction.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;
import com.renvitec.doctor.widget.AutoCloseInputScrollView;

public final class ActivityAnswerDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed
   * LinearLayout because bind casts the root view to that class.
   */
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView buttonNext;

  @androidx.annotation.NonNull
  public final EditText editText;

  @androidx.annotation.NonNull
  public final ImageView imageHead;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutAnswer;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutButton;

  @androidx.annotation.NonNull
  public final FrameLayout layoutEdit;

  @androidx.annotation.NonNull
  public final FlowLayout layoutImgs;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutQuestion;

  @androidx.annotation.NonNull
  public final AutoCloseInputScrollView scrollView;

  @androidx.annotation.NonNull
  public final TextView textAnswer;

  @androidx.annotation.NonNull
  public final TextView textConform;

  @androidx.annotation.NonNull
  public final TextView textDepartment;

  @androidx.annotation.NonNull
  public final TextView textJob;

  @androidx.annotation.NonNull
  public final TextView textMoney;

  @androidx.annotation.NonNull
  public final TextView textName;

  @androidx.annotation.NonNull
  public final TextView textQuestion;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView textViewTopHint;

  @androidx.annotation.NonNull
  public final TopNavigation toolBar;

  /**
   * view0Text and view0Divider come from two distinct ids, view_0 and view0, which differ only by
   * an underscore. If the layout swaps them, the TextView cast in bind can throw
   * ClassCastException.
   */
  @androidx.annotation.NonNull
  public final TextView view0Text;

  @androidx.annotation.NonNull
  public final View view0Divider;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is a
   * non-null view from the same tree; the constructor only stores them.
   */
  private ActivityAnswerDetailBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView buttonNext, @androidx.annotation.NonNull EditText editText,
      @androidx.annotation.NonNull ImageView imageHead,
      @androidx.annotation.NonNull ConstraintLayout layoutAnswer,
      @androidx.annotation.NonNull ConstraintLayout layoutButton, @androidx.annotation.NonNull FrameLayout layoutEdit,
      @androidx.annotation.NonNull FlowLayout layoutImgs, @androidx.annotation.NonNull ConstraintLayout layoutQuestion,
      @androidx.annotation.NonNull AutoCloseInputScrollView scrollView,
      @androidx.annotation.NonNull TextView textAnswer, @androidx.annotation.NonNull TextView textConform,
      @androidx.annotation.NonNull TextView textDepartment, @androidx.annotation.NonNull TextView textJob,
      @androidx.annotation.NonNull TextView textMoney, @androidx.annotation.NonNull TextView textName,
      @androidx.annotation.NonNull TextView textQuestion, @androidx.annotation.NonNull TextView textViewTip,
      @androidx.annotation.NonNull TextView textViewTopHint, @androidx.annotation.NonNull TopNavigation toolBar,
      @androidx.annotation.NonNull TextView view0Text, @androidx.annotation.NonNull View view0Divider) {
    this.root = rootView;
    this.buttonNext = buttonNext;
    this.editText = editText;
    this.imageHead = imageHead;
    this.layoutAnswer = layoutAnswer;
    this.layoutButton = layoutButton;
    this.layoutEdit = layoutEdit;
    this.layoutImgs = layoutImgs;
    this.layoutQuestion = layoutQuestion;
    this.scrollView = scrollView;
    this.textAnswer = textAnswer;
    this.textConform = textConform;
    this.textDepartment = textDepartment;
    this.textJob = textJob;
    this.textMoney = textMoney;
    this.textName = textName;
    this.textQuestion = textQuestion;
    this.textViewTip = textViewTip;
    this.textViewTopHint = textViewTopHint;
    this.toolBar = toolBar;
    this.view0Text = view0Text;
    this.view0Divider = view0Divider;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params generated from a
   * parent.
   */
  @androidx.annotation.NonNull
  public static ActivityAnswerDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAnswerDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params can be generated from it.
    // Attaching is left to the explicit addView below, because the inflater is told not to attach.
    View root = inflater.inflate(R.layout.activity_answer_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the root is already in the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAnswerDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required view; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. Each cast assumes the layout declares
      // that id with a compatible class; otherwise a ClassCastException is thrown instead of the
      // missing-id error.
      id = R.id.buttonNext;
      TextView buttonNext = (TextView) rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = (ImageView) rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.layout_answer;
      ConstraintLayout layoutAnswer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutAnswer == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      ConstraintLayout layoutButton = (ConstraintLayout) rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      FrameLayout layoutEdit = (FrameLayout) rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_imgs;
      // FlowLayout and, below, AutoCloseInputScrollView and TopNavigation are cast to these exact
      // subclasses, so the layout must declare these custom classes or subclasses of them.
      FlowLayout layoutImgs = (FlowLayout) rootView.findViewById(id);
      if (layoutImgs == null) {
        break missingId;
      }

      id = R.id.layout_question;
      ConstraintLayout layoutQuestion = (ConstraintLayout) rootView.findViewById(id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AutoCloseInputScrollView scrollView = (AutoCloseInputScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_answer;
      TextView textAnswer = (TextView) rootView.findViewById(id);
      if (textAnswer == null) {
        break missingId;
      }

      id = R.id.text_conform;
      TextView textConform = (TextView) rootView.findViewById(id);
      if (textConform == null) {
        break missingId;
      }

      id = R.id.text_department;
      TextView textDepartment = (TextView) rootView.findViewById(id);
      if (textDepartment == null) {
        break missingId;
      }

      id = R.id.text_job;
      TextView textJob = (TextView) rootView.findViewById(id);
      if (textJob == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = (TextView) rootView.findViewById(id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = (TextView) rootView.findViewById(id);
      if (textQuestion == null) {
        break missingId;
      }

      // This id comes from com.renvitec.docwenzhou2.R, not the R imported above, so it resolves
      // only if that package's R is on the build path. The lookup must still find the view in this
      // layout.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = (TextView) rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.text_view_top_hint;
      TextView textViewTopHint = (TextView) rootView.findViewById(id);
      if (textViewTopHint == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      TopNavigation toolBar = (TopNavigation) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_0;
      TextView view0Text = (TextView) rootView.findViewById(id);
      if (view0Text == null) {
        break missingId;
      }

      id = R.id.view0;
      // Kept as a plain View, so no cast is made and any view class under this id is accepted.
      View view0Divider = rootView.findViewById(id);
      if (view0Divider == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The root must itself be a LinearLayout,
      // or this cast throws ClassCastException after every lookup has passed.
      return new ActivityAnswerDetailBinding((LinearLayout) rootView, buttonNext, editText,
          imageHead, layoutAnswer, layoutButton, layoutEdit, layoutImgs, layoutQuestion, scrollView,
          textAnswer, textConform, textDepartment, textJob, textMoney, textName, textQuestion,
          textViewTip, textViewTopHint, toolBar, view0Text, view0Divider);
    }
    // id still holds the value tried last, which is the one that failed. getResourceName turns it
    // into a readable name of the form package:id/entry, for example ending in id/edit_text when
    // the edit text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
