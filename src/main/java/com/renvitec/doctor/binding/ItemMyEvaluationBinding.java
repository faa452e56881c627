/*
 * Wraps the item_my_evaluation layout in typed fields for a rating bar, content, phone, three tag
 * views and a time view, under a RelativeLayout root. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up seven ids in a fixed order and throws on the first missing
 * one, so a returned binding has every field set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui_library.widget.RatingBar;
import com.renvitec.ui_library.widget.SecretTextView;

public final class ItemMyEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingBar ratingScore;

  @NonNull
  public final TextView textContent;

  /**
   * A SecretTextView from ui_library, found by id text_phone.
   */
  @NonNull
  public final SecretTextView textPhone;

  /**
   * Fields are declared in the order one, three, two, and bind looks them up in that same order.
   */
  @NonNull
  public final TextView textTagOne;

  @NonNull
  public final TextView textTagThree;

  @NonNull
  public final TextView textTagTwo;

  @NonNull
  public final TextView textTime;

  private ItemMyEvaluationBinding(@NonNull RelativeLayout rootView, @NonNull RatingBar ratingScore,
      @NonNull TextView textContent, @NonNull SecretTextView textPhone, @NonNull TextView textTagOne,
      @NonNull TextView textTagThree, @NonNull TextView textTagTwo, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.ratingScore = ratingScore;
    this.textContent = textContent;
    this.textPhone = textPhone;
    this.textTagOne = textTagOne;
    this.textTagThree = textTagThree;
    this.textTagTwo = textTagTwo;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; it is attached below, and only when asked.
    View root = inflater.inflate(R.layout.item_my_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyEvaluationBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a failed lookup leaves it naming that view.
      id = R.id.rating_score;
      RatingBar ratingScore = rootView.findViewById(R.id.rating_score);
      if (ratingScore == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      // The inferred type SecretTextView is the cast target, so the text_phone view must be that
      // class or a subclass.
      id = R.id.text_phone;
      SecretTextView textPhone = rootView.findViewById(R.id.text_phone);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_tag_one;
      TextView textTagOne = rootView.findViewById(R.id.text_tag_one);
      if (textTagOne == null) {
        break missingId;
      }

      // Because text_tag_three is checked before text_tag_two, when both are missing the exception
      // names text_tag_three.
      id = R.id.text_tag_three;
      TextView textTagThree = rootView.findViewById(R.id.text_tag_three);
      if (textTagThree == null) {
        break missingId;
      }

      id = R.id.text_tag_two;
      TextView textTagTwo = rootView.findViewById(R.id.text_tag_two);
      if (textTagTwo == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type fails with
      // ClassCastException.
      return new ItemMyEvaluationBinding((RelativeLayout) rootView, ratingScore, textContent,
          textPhone, textTagOne, textTagThree, textTagTwo, textTime);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
