/*
 * Keeps typed references to the views of R.layout.activity_visit_template_edit, obtained through
 * inflate or bind. bind looks up fifteen children by id in a fixed order and calls the private
 * constructor only when every one is found, so no field of a built instance is null. The first id
 * that is not found stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityVisitTemplateEditBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText editTextContent;

  @NonNull
  public final EditText editTextTitle;

  /**
   * Typed as FlexboxLayout from the Google flexbox library, so the view declared under
   * R.id.layoutSelectImage must be that class or a subclass.
   */
  @NonNull
  public final FlexboxLayout layoutSelectImage;

  /**
   * A ConstraintLayout found by R.id.layoutSelectPatient, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSelectPatient;

  @NonNull
  public final TopNavigation navigation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewAdd;

  @NonNull
  public final TextView textViewSelect;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final TextView textViewToggle;

  /**
   * textViewZero, textViewOne, textViewTwo and textViewFour are read in bind from R.id.view_0,
   * view_1, view_2 and view_4 in that order.
   */
  @NonNull
  public final TextView textViewZero;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewFour;

  /**
   * Private, so an instance exists only after bind has checked every argument for null.
   */
  private ActivityVisitTemplateEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSend, @NonNull EditText editTextContent, @NonNull EditText editTextTitle,
      @NonNull FlexboxLayout layoutSelectImage, @NonNull ConstraintLayout layoutSelectPatient,
      @NonNull TopNavigation navigation, @NonNull NestedScrollView scrollView,
      @NonNull TextView textViewAdd, @NonNull TextView textViewSelect, @NonNull TextView textViewSelectCount,
      @NonNull TextView textViewToggle, @NonNull TextView textViewZero, @NonNull TextView textViewOne,
      @NonNull TextView textViewTwo, @NonNull TextView textViewFour) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextContent = editTextContent;
    this.editTextTitle = editTextTitle;
    this.layoutSelectImage = layoutSelectImage;
    this.layoutSelectPatient = layoutSelectPatient;
    this.navigation = navigation;
    this.scrollView = scrollView;
    this.textViewAdd = textViewAdd;
    this.textViewSelect = textViewSelect;
    this.textViewSelectCount = textViewSelectCount;
    this.textViewToggle = textViewToggle;
    this.textViewZero = textViewZero;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewFour = textViewFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root, which bind needs;
    // the parent only provides layout params.
    View root = inflater.inflate(R.layout.activity_visit_template_edit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitTemplateEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the view that was not found.
    int id;
    // Any break jumps past the constructor call to the exception after this block.
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.editTextContent;
      EditText editTextContent = rootView.findViewById(id);
      if (editTextContent == null) {
        break missingId;
      }

      id = R.id.editTextTitle;
      EditText editTextTitle = rootView.findViewById(id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.layoutSelectImage;
      FlexboxLayout layoutSelectImage = rootView.findViewById(id);
      if (layoutSelectImage == null) {
        break missingId;
      }

      id = R.id.layoutSelectPatient;
      ConstraintLayout layoutSelectPatient = rootView.findViewById(id);
      if (layoutSelectPatient == null) {
        break missingId;
      }

      // This id comes from com.telnerex.login.R, not this package's R.
      id = com.telnerex.login.R.id.navigation;
      // This lookup must find a TopNavigation, or the assignment throws ClassCastException instead
      // of the missing-view error.
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewAdd;
      TextView textViewAdd = rootView.findViewById(id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.textViewSelect;
      TextView textViewSelect = rootView.findViewById(id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = rootView.findViewById(id);
      if (textViewSelectCount == null) {
        break missingId;
      }

      id = R.id.textViewToggle;
      TextView textViewToggle = rootView.findViewById(id);
      if (textViewToggle == null) {
        break missingId;
      }

      // Each of these four ids must resolve to a TextView or subclass; another view type under the
      // id throws ClassCastException on assignment.
      id = R.id.view_0;
      TextView textViewZero = rootView.findViewById(id);
      if (textViewZero == null) {
        break missingId;
      }

      id = R.id.view_1;
      TextView textViewOne = rootView.findViewById(id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.view_2;
      TextView textViewTwo = rootView.findViewById(id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.view_4;
      TextView textViewFour = rootView.findViewById(id);
      if (textViewFour == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups are non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityVisitTemplateEditBinding((ConstraintLayout) rootView, buttonSend,
          editTextContent, editTextTitle, layoutSelectImage, layoutSelectPatient, navigation,
          scrollView, textViewAdd, textViewSelect, textViewSelectCount, textViewToggle,
          textViewZero, textViewOne, textViewTwo, textViewFour);
    }
    // Example: if everything through textViewToggle is found but R.id.view_0 is not, id still
    // holds R.id.view_0 and the message ends with its resource name; the remaining three lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
