/*
 * Holds typed references to the four TextViews of the answer-hint dialog layout, which sit under a
 * ConstraintLayout root. Either inflate overload builds the view tree without attaching it, adds
 * it to the parent afterwards if asked, and passes it to bind. bind looks up each child by ID and
 * builds the binding only when every lookup succeeds. Callers then use the public fields and
 * getRoot instead of calling findViewById themselves.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class AnswerHintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bgLine;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewYes;

  private AnswerHintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgLine,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle, @NonNull TextView textViewYes) {
    this.rootView = rootView;
    this.bgLine = bgLine;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.textViewYes = textViewYes;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so parent only supplies layout parameters and
    // the view is added by hand below; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_answer_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerHintDialogBinding bind(@NonNull View rootView) {
    // id records the lookup being tried, so after a break it names the view that was missing; a
    // layout without text_view_title fails at the third check and reports that resource's name.
    int id;
    missingId: {
      id = R.id.bg_line;
      TextView bgLine = rootView.findViewById(R.id.bg_line);
      if (bgLine == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = rootView.findViewById(R.id.text_view_message);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(R.id.text_view_title);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_yes;
      TextView textViewYes = rootView.findViewById(R.id.text_view_yes);
      if (textViewYes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AnswerHintDialogBinding((ConstraintLayout) rootView, bgLine, textViewMessage,
          textViewTitle, textViewYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
