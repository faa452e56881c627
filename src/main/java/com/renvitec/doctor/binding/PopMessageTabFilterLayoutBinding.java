/*
 * Binds the pop_message_tab_filter_layout layout: a FrameLayout root holding scroll and constraint
 * containers, two FlexboxLayout groups and four TextViews. The inflate overloads build the tree
 * and call bind, which takes the root itself as the content field and resolves the remaining nine
 * children by id. Bind throws with the first absent id's name; otherwise the private constructor
 * stores all of them.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;

public final class PopMessageTabFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, since bind assigns it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout content2;

  @NonNull
  public final FlexboxLayout layoutBusiness;

  @NonNull
  public final FlexboxLayout layoutInstitution;

  @NonNull
  public final NestedScrollView test1;

  @NonNull
  public final ConstraintLayout test2;

  @NonNull
  public final TextView textViewBusinessType;

  @NonNull
  public final TextView textViewConfirm;

  @NonNull
  public final TextView textViewInstitution;

  @NonNull
  public final TextView textViewReset;

  private PopMessageTabFilterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout content2,
      @NonNull FlexboxLayout layoutBusiness, @NonNull FlexboxLayout layoutInstitution,
      @NonNull NestedScrollView test1, @NonNull ConstraintLayout test2,
      @NonNull TextView textViewBusinessType, @NonNull TextView textViewConfirm,
      @NonNull TextView textViewInstitution, @NonNull TextView textViewReset) {
    this.rootView = rootView;
    this.content = content;
    this.content2 = content2;
    this.layoutBusiness = layoutBusiness;
    this.layoutInstitution = layoutInstitution;
    this.test1 = test1;
    this.test2 = test2;
    this.textViewBusinessType = textViewBusinessType;
    this.textViewConfirm = textViewConfirm;
    this.textViewInstitution = textViewInstitution;
    this.textViewReset = textViewReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageTabFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageTabFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as this layout's root for bind. attachToParent true needs a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.pop_message_tab_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageTabFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly and never null-checked; a root that is not a FrameLayout throws
      // ClassCastException before any child lookup.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.content2;
      ConstraintLayout content2 = (ConstraintLayout) rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.layoutBusiness;
      // FlexboxLayout comes from the Flexbox library, so the layout must use that class under this
      // id or the cast fails.
      FlexboxLayout layoutBusiness = (FlexboxLayout) rootView.findViewById(id);
      if (layoutBusiness == null) {
        break missingId;
      }

      id = R.id.layoutInstitution;
      FlexboxLayout layoutInstitution = (FlexboxLayout) rootView.findViewById(id);
      if (layoutInstitution == null) {
        break missingId;
      }

      id = R.id.test1;
      NestedScrollView test1 = (NestedScrollView) rootView.findViewById(id);
      if (test1 == null) {
        break missingId;
      }

      id = R.id.test2;
      ConstraintLayout test2 = (ConstraintLayout) rootView.findViewById(id);
      if (test2 == null) {
        break missingId;
      }

      id = R.id.textViewBusinessType;
      TextView textViewBusinessType = (TextView) rootView.findViewById(id);
      if (textViewBusinessType == null) {
        break missingId;
      }

      // This id comes from the flavor's own R class.
      id = com.renvitec.docwenzhou2.R.id.textViewConfirm;
      // A null result breaks out with id set to this value, so getResourceName reports it like any
      // other missing view.
      TextView textViewConfirm = (TextView) rootView.findViewById(id);
      if (textViewConfirm == null) {
        break missingId;
      }

      id = R.id.textViewInstitution;
      TextView textViewInstitution = (TextView) rootView.findViewById(id);
      if (textViewInstitution == null) {
        break missingId;
      }

      id = R.id.textViewReset;
      TextView textViewReset = (TextView) rootView.findViewById(id);
      if (textViewReset == null) {
        break missingId;
      }

      // content and the first constructor argument are the same object, so the root is passed
      // twice. All nine looked-up children are non-null here.
      return new PopMessageTabFilterLayoutBinding((FrameLayout) rootView, content, content2,
          layoutBusiness, layoutInstitution, test1, test2, textViewBusinessType, textViewConfirm,
          textViewInstitution, textViewReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
