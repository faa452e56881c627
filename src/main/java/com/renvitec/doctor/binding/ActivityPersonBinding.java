/*
 * Creates the activity_person layout and gives typed access to its views, so callers never look
 * them up by id themselves. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds the 26 child views in a fixed order and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Instances are made only through bind, so each
 * field is set once from a lookup that returned a view. If any view is absent, bind throws a
 * NullPointerException naming the missing id and no binding is created.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

/**
 * Holds nothing but view references, so keeping an instance keeps the whole inflated tree
 * reachable; the class is final and its constructor private, so bind is the single place instances
 * are made.
 */
public final class ActivityPersonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type; a root of any
   * other class makes bind throw ClassCastException after all lookups have already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPhoto;

  @NonNull
  public final ImageView imageViewPhotoNext;

  /**
   * Found under R.id.layout_content: field names are camel case while the ids mix snake case and
   * camel case, so search the layout by id, not by field name.
   */
  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final ConstraintLayout layoutNext;

  @NonNull
  public final LinearLayoutCompat layoutPractice;

  @NonNull
  public final ConstraintLayout layoutShow;

  @NonNull
  public final TextView textGoodAt;

  @NonNull
  public final TextView textGoodAtContent;

  @NonNull
  public final TextView textImageViewLabel;

  @NonNull
  public final TextView textIntroduction;

  @NonNull
  public final TextView textIntroductionContent;

  @NonNull
  public final TextView textIntroductionLabel;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNameLabel;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStatusLabel;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewPhoto;

  @NonNull
  public final TextView textViewPracticeEdit;

  @NonNull
  public final TextView textViewPracticeLabel;

  @NonNull
  public final TextView textViewShow1;

  @NonNull
  public final TextView textViewShow2;

  @NonNull
  public final TopNavigation toolBar;

  @NonNull
  public final View viewDivider;

  /**
   * Only stores the arguments and does no checks. Many parameters share a type (nineteen
   * TextViews), so a swapped argument in bind would compile and bind the wrong view; the argument
   * order in bind must match this list.
   */
  private ActivityPersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewPhoto,
      @NonNull ImageView imageViewPhotoNext, @NonNull NestedScrollView layoutContent,
      @NonNull ConstraintLayout layoutNext, @NonNull LinearLayoutCompat layoutPractice,
      @NonNull ConstraintLayout layoutShow, @NonNull TextView textGoodAt, @NonNull TextView textGoodAtContent,
      @NonNull TextView textImageViewLabel, @NonNull TextView textIntroduction,
      @NonNull TextView textIntroductionContent, @NonNull TextView textIntroductionLabel,
      @NonNull TextView textName, @NonNull TextView textNameLabel, @NonNull TextView textStatus,
      @NonNull TextView textStatusLabel, @NonNull TextView textTitle, @NonNull TextView textTitleLabel,
      @NonNull TextView textView, @NonNull TextView textViewPhoto, @NonNull TextView textViewPracticeEdit,
      @NonNull TextView textViewPracticeLabel, @NonNull TextView textViewShow1, @NonNull TextView textViewShow2,
      @NonNull TopNavigation toolBar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageViewPhoto = imageViewPhoto;
    this.imageViewPhotoNext = imageViewPhotoNext;
    this.layoutContent = layoutContent;
    this.layoutNext = layoutNext;
    this.layoutPractice = layoutPractice;
    this.layoutShow = layoutShow;
    this.textGoodAt = textGoodAt;
    this.textGoodAtContent = textGoodAtContent;
    this.textImageViewLabel = textImageViewLabel;
    this.textIntroduction = textIntroduction;
    this.textIntroductionContent = textIntroductionContent;
    this.textIntroductionLabel = textIntroductionLabel;
    this.textName = textName;
    this.textNameLabel = textNameLabel;
    this.textStatus = textStatus;
    this.textStatusLabel = textStatusLabel;
    this.textTitle = textTitle;
    this.textTitleLabel = textTitleLabel;
    this.textView = textView;
    this.textViewPhoto = textViewPhoto;
    this.textViewPracticeEdit = textViewPracticeEdit;
    this.textViewPracticeLabel = textViewPracticeLabel;
    this.textViewShow1 = textViewShow1;
    this.textViewShow2 = textViewShow2;
    this.toolBar = toolBar;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same view bind received; the ConstraintLayout return type narrows ViewBinding's
   * View return type.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_* attributes on
   * the layout's root element are not applied until the caller adds the root to a parent.
   */
  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater even when not attaching, so the root gets LayoutParams of
   * the parent's type. Attaching is done afterwards by addView, so the returned binding always
   * wraps the layout's own root, never the parent.
   */
  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. findViewById searches rootView
   * and its descendants, so a root whose own id matches would be returned for that id. Example: if
   * layoutNext is absent, the first five lookups succeed, id then holds R.id.layoutNext, and the
   * exception names that id.
   */
  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. The block ends in a return, so the code
    // after it runs only when a view is missing.
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed.
      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = rootView.findViewById(id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoNext;
      ImageView imageViewPhotoNext = rootView.findViewById(id);
      if (imageViewPhotoNext == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutNext;
      ConstraintLayout layoutNext = rootView.findViewById(id);
      if (layoutNext == null) {
        break missingId;
      }

      id = R.id.layoutPractice;
      LinearLayoutCompat layoutPractice = rootView.findViewById(id);
      if (layoutPractice == null) {
        break missingId;
      }

      id = R.id.layoutShow;
      ConstraintLayout layoutShow = rootView.findViewById(id);
      if (layoutShow == null) {
        break missingId;
      }

      id = R.id.text_good_at;
      TextView textGoodAt = rootView.findViewById(id);
      if (textGoodAt == null) {
        break missingId;
      }

      id = R.id.text_good_at_content;
      TextView textGoodAtContent = rootView.findViewById(id);
      if (textGoodAtContent == null) {
        break missingId;
      }

      id = R.id.text_image_view_label;
      TextView textImageViewLabel = rootView.findViewById(id);
      if (textImageViewLabel == null) {
        break missingId;
      }

      id = R.id.text_introduction;
      TextView textIntroduction = rootView.findViewById(id);
      if (textIntroduction == null) {
        break missingId;
      }

      id = R.id.text_introduction_content;
      TextView textIntroductionContent = rootView.findViewById(id);
      if (textIntroductionContent == null) {
        break missingId;
      }

      id = R.id.text_introduction_label;
      TextView textIntroductionLabel = rootView.findViewById(id);
      if (textIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_name_label;
      TextView textNameLabel = rootView.findViewById(id);
      if (textNameLabel == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_status_label;
      TextView textStatusLabel = rootView.findViewById(id);
      if (textStatusLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_label;
      TextView textTitleLabel = rootView.findViewById(id);
      if (textTitleLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewPhoto;
      TextView textViewPhoto = rootView.findViewById(id);
      if (textViewPhoto == null) {
        break missingId;
      }

      id = R.id.textViewPracticeEdit;
      TextView textViewPracticeEdit = rootView.findViewById(id);
      if (textViewPracticeEdit == null) {
        break missingId;
      }

      id = R.id.textViewPracticeLabel;
      TextView textViewPracticeLabel = rootView.findViewById(id);
      if (textViewPracticeLabel == null) {
        break missingId;
      }

      id = R.id.textViewShow1;
      TextView textViewShow1 = rootView.findViewById(id);
      if (textViewShow1 == null) {
        break missingId;
      }

      id = R.id.textViewShow2;
      TextView textViewShow2 = rootView.findViewById(id);
      if (textViewShow2 == null) {
        break missingId;
      }

      // findViewById's generic result is cast at this assignment; a view with this id that is not
      // a TopNavigation throws ClassCastException here, which bind does not catch.
      id = R.id.tool_bar;
      TopNavigation toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null, which keeps the @NonNull fields
      // truthful; the root cast happens here, last.
      return new ActivityPersonBinding((ConstraintLayout) rootView, imageViewPhoto,
          imageViewPhotoNext, layoutContent, layoutNext, layoutPractice, layoutShow, textGoodAt,
          textGoodAtContent, textImageViewLabel, textIntroduction, textIntroductionContent,
          textIntroductionLabel, textName, textNameLabel, textStatus, textStatusLabel, textTitle,
          textTitleLabel, textView, textViewPhoto, textViewPracticeEdit, textViewPracticeLabel,
          textViewShow1, textViewShow2, toolBar, viewDivider);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; an id
    // unknown to these Resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
