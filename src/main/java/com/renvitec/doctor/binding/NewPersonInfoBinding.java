/*
 * Wraps the activity_new_person_info layout, whose root is a NestedScrollView, in an object that
 * holds its photo images, practice layout, label and content text views and a divider. inflate
 * builds the view tree and hands it to bind. bind finds each required child by id in a fixed order
 * and then either calls the private constructor with all of them or throws a NullPointerException
 * naming the first id it could not find. The fields are final and set once in the constructor, and
 * getRoot returns the scroll view the tree was bound from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.imageview.round.RoundImageView;

public final class NewPersonInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundImageView photoImage;

  @NonNull
  public final ImageView photoNextImage;

  @NonNull
  public final LinearLayoutCompat newPracticeLayout;

  /**
   * Receives the view with id text_good_at. The field names differ from the ids, so the
   * constructor's parameter names show which view each field holds.
   */
  @NonNull
  public final TextView goodAtLabel;

  @NonNull
  public final TextView goodAtContentText;

  @NonNull
  public final TextView imageViewLabel;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView introductionContentText;

  @NonNull
  public final TextView introductionLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLabel;

  /**
   * Holds the view bound from the generic id textView.
   */
  @NonNull
  public final TextView contentText;

  /**
   * Despite its name, this is a TextView, bound from the id textViewPracticeEdit.
   */
  @NonNull
  public final TextView practiceEditText;

  @NonNull
  public final TextView practiceLabel;

  @NonNull
  public final View divider;

  /**
   * Each argument is assigned to its field in order with no null check; only bind calls this,
   * after every lookup has succeeded.
   */
  private NewPersonInfoBinding(@NonNull NestedScrollView rootView, @NonNull RoundImageView imageViewPhoto,
      @NonNull ImageView imageViewPhotoNext, @NonNull LinearLayoutCompat layoutNewPractice,
      @NonNull TextView textGoodAt, @NonNull TextView textGoodAtContent, @NonNull TextView textImageViewLabel,
      @NonNull TextView textIntroduction, @NonNull TextView textIntroductionContent,
      @NonNull TextView textIntroductionLabel, @NonNull TextView textName, @NonNull TextView textNameLabel,
      @NonNull TextView textStatus, @NonNull TextView textStatusLabel, @NonNull TextView textTitle,
      @NonNull TextView textTitleLabel, @NonNull TextView textView, @NonNull TextView textViewPracticeEdit,
      @NonNull TextView textViewPracticeLabel, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.photoImage = imageViewPhoto;
    this.photoNextImage = imageViewPhotoNext;
    this.newPracticeLayout = layoutNewPractice;
    this.goodAtLabel = textGoodAt;
    this.goodAtContentText = textGoodAtContent;
    this.imageViewLabel = textImageViewLabel;
    this.introductionText = textIntroduction;
    this.introductionContentText = textIntroductionContent;
    this.introductionLabel = textIntroductionLabel;
    this.nameText = textName;
    this.nameLabel = textNameLabel;
    this.statusText = textStatus;
    this.statusLabel = textStatusLabel;
    this.titleText = textTitle;
    this.titleLabel = textTitleLabel;
    this.contentText = textView;
    this.practiceEditText = textViewPracticeEdit;
    this.practiceLabel = textViewPracticeLabel;
    this.divider = viewDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. The
    // inflater never attaches the view; that is done below by hand.
    View root = inflater.inflate(R.layout.activity_new_person_info, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPersonInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups that succeed fall through to the return at the end of the block. Any null breaks out
    // with id still holding the id just searched, and the code after the block turns that id into
    // the error message.
    missingId: {
      // The id is assigned before each lookup so that a break reports this view and not the
      // previous one.
      id = R.id.imageViewPhoto;
      RoundImageView imageViewPhoto = rootView.findViewById(R.id.imageViewPhoto);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.imageViewPhotoNext;
      ImageView imageViewPhotoNext = rootView.findViewById(R.id.imageViewPhotoNext);
      if (imageViewPhotoNext == null) {
        break missingId;
      }

      // This id comes from com.renvitec.docwenzhou2.R rather than this module's R, so that
      // resource class must define it.
      id = com.renvitec.docwenzhou2.R.id.layoutNewPractice;
      LinearLayoutCompat layoutNewPractice = rootView.findViewById(com.renvitec.docwenzhou2.R.id.layoutNewPractice);
      if (layoutNewPractice == null) {
        break missingId;
      }

      id = R.id.text_good_at;
      TextView textGoodAt = rootView.findViewById(R.id.text_good_at);
      if (textGoodAt == null) {
        break missingId;
      }

      id = R.id.text_good_at_content;
      TextView textGoodAtContent = rootView.findViewById(R.id.text_good_at_content);
      if (textGoodAtContent == null) {
        break missingId;
      }

      id = R.id.text_image_view_label;
      TextView textImageViewLabel = rootView.findViewById(R.id.text_image_view_label);
      if (textImageViewLabel == null) {
        break missingId;
      }

      id = R.id.text_introduction;
      TextView textIntroduction = rootView.findViewById(R.id.text_introduction);
      if (textIntroduction == null) {
        break missingId;
      }

      id = R.id.text_introduction_content;
      TextView textIntroductionContent = rootView.findViewById(R.id.text_introduction_content);
      if (textIntroductionContent == null) {
        break missingId;
      }

      id = R.id.text_introduction_label;
      TextView textIntroductionLabel = rootView.findViewById(R.id.text_introduction_label);
      if (textIntroductionLabel == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_name_label;
      TextView textNameLabel = rootView.findViewById(R.id.text_name_label);
      if (textNameLabel == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(R.id.text_status);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_status_label;
      TextView textStatusLabel = rootView.findViewById(R.id.text_status_label);
      if (textStatusLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_label;
      TextView textTitleLabel = rootView.findViewById(R.id.text_title_label);
      if (textTitleLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewPracticeEdit;
      TextView textViewPracticeEdit = rootView.findViewById(R.id.textViewPracticeEdit);
      if (textViewPracticeEdit == null) {
        break missingId;
      }

      id = R.id.textViewPracticeLabel;
      TextView textViewPracticeLabel = rootView.findViewById(R.id.textViewPracticeLabel);
      if (textViewPracticeLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(R.id.view_divider);
      if (viewDivider == null) {
        break missingId;
      }

      // Casting the root throws a ClassCastException if the layout's root is not a
      // NestedScrollView. Every child found above is passed in constructor order.
      return new NewPersonInfoBinding((NestedScrollView) rootView, imageViewPhoto, imageViewPhotoNext,
          layoutNewPractice, textGoodAt, textGoodAtContent, textImageViewLabel, textIntroduction,
          textIntroductionContent, textIntroductionLabel, textName, textNameLabel, textStatus,
          textStatusLabel, textTitle, textTitleLabel, textView, textViewPracticeEdit,
          textViewPracticeLabel, viewDivider);
    }
    // For example, if text_name is absent, getResourceName gives a full name of the form
    // package:id/text_name, and the exception reads "Missing required view with ID: " followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
