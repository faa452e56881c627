/*
 * Binds the team-chat activity layout: a ConstraintLayout root and eighteen required children.
 * They are ten TextViews, an EditText, an ImageView, two FrameLayouts, two nested
 * ConstraintLayouts and two Group helpers. Either inflate overload hands the inflated root to
 * bind, which looks up the children in declaration order and stops at the first one absent. On
 * success, the private constructor stores every reference as a final field; on failure, a
 * NullPointerException names the missing id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityTeamChatTxactivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView customDuration1;

  @androidx.annotation.NonNull
  public final TextView customDuration2;

  @androidx.annotation.NonNull
  public final TextView customDuration3;

  @androidx.annotation.NonNull
  public final ImageView customDurationClose;

  @androidx.annotation.NonNull
  public final TextView customDurationCustom;

  @androidx.annotation.NonNull
  public final EditText customDurationEditText;

  @androidx.annotation.NonNull
  public final TextView customDurationEditTextLabel;

  @androidx.annotation.NonNull
  public final TextView customDurationNext;

  @androidx.annotation.NonNull
  public final TextView customDurationTitle;

  @androidx.annotation.NonNull
  public final FrameLayout fragment;

  /**
   * A Group helper: changing its visibility changes the visibility of the views it references, and
   * it draws nothing of its own.
   */
  @androidx.annotation.NonNull
  public final Group groupCustomDurationLabel;

  @androidx.annotation.NonNull
  public final Group groupCustomInput;

  @androidx.annotation.NonNull
  public final FrameLayout layoutCustomDuration;

  /**
   * This ConstraintLayout is nested under the root. findViewById searches the whole subtree, so
   * nesting depth does not matter to bind.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layoutCustomDurationInner;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutTip;

  @androidx.annotation.NonNull
  public final TextView textViewNext;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView tvChatStatus;

  /**
   * Parameter order mirrors the field order and the order of lookups in bind. Most parameters are
   * TextViews, so swapping two arguments of the same type would still compile and would bind the
   * wrong views.
   */
  private ActivityTeamChatTxactivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView customDuration1, @androidx.annotation.NonNull TextView customDuration2,
      @androidx.annotation.NonNull TextView customDuration3, @androidx.annotation.NonNull ImageView customDurationClose,
      @androidx.annotation.NonNull TextView customDurationCustom,
      @androidx.annotation.NonNull EditText customDurationEditText,
      @androidx.annotation.NonNull TextView customDurationEditTextLabel,
      @androidx.annotation.NonNull TextView customDurationNext, @androidx.annotation.NonNull TextView customDurationTitle,
      @androidx.annotation.NonNull FrameLayout fragment, @androidx.annotation.NonNull Group groupCustomDurationLabel,
      @androidx.annotation.NonNull Group groupCustomInput, @androidx.annotation.NonNull FrameLayout layoutCustomDuration,
      @androidx.annotation.NonNull ConstraintLayout layoutCustomDurationInner,
      @androidx.annotation.NonNull ConstraintLayout layoutTip, @androidx.annotation.NonNull TextView textViewNext,
      @androidx.annotation.NonNull TextView textViewTip, @androidx.annotation.NonNull TextView tvChatStatus) {
    this.rootView = rootView;
    this.customDuration1 = customDuration1;
    this.customDuration2 = customDuration2;
    this.customDuration3 = customDuration3;
    this.customDurationClose = customDurationClose;
    this.customDurationCustom = customDurationCustom;
    this.customDurationEditText = customDurationEditText;
    this.customDurationEditTextLabel = customDurationEditTextLabel;
    this.customDurationNext = customDurationNext;
    this.customDurationTitle = customDurationTitle;
    this.fragment = fragment;
    this.groupCustomDurationLabel = groupCustomDurationLabel;
    this.groupCustomInput = groupCustomInput;
    this.layoutCustomDuration = layoutCustomDuration;
    this.layoutCustomDurationInner = layoutCustomDurationInner;
    this.layoutTip = layoutTip;
    this.textViewNext = textViewNext;
    this.textViewTip = textViewTip;
    this.tvChatStatus = tvChatStatus;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityTeamChatTxactivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTeamChatTxactivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can generate layout params; the root is attached by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_chat_txactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityTeamChatTxactivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Lookups run in declaration order, and each null breaks out past the return with id still
    // equal to the failing id. A layout missing layoutTip is reported as layoutTip even if later
    // views such as textViewNext are absent too.
    missingId: {
      id = R.id.customDuration1;
      TextView customDuration1 = rootView.findViewById(id);
      if (customDuration1 == null) {
        break missingId;
      }

      id = R.id.customDuration2;
      TextView customDuration2 = rootView.findViewById(id);
      if (customDuration2 == null) {
        break missingId;
      }

      id = R.id.customDuration3;
      TextView customDuration3 = rootView.findViewById(id);
      if (customDuration3 == null) {
        break missingId;
      }

      id = R.id.customDurationClose;
      ImageView customDurationClose = rootView.findViewById(id);
      if (customDurationClose == null) {
        break missingId;
      }

      id = R.id.customDurationCustom;
      TextView customDurationCustom = rootView.findViewById(id);
      if (customDurationCustom == null) {
        break missingId;
      }

      // Assigning to an EditText local performs a cast, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view path.
      id = R.id.customDurationEditText;
      EditText customDurationEditText = rootView.findViewById(id);
      if (customDurationEditText == null) {
        break missingId;
      }

      id = R.id.customDurationEditTextLabel;
      TextView customDurationEditTextLabel = rootView.findViewById(id);
      if (customDurationEditTextLabel == null) {
        break missingId;
      }

      id = R.id.customDurationNext;
      TextView customDurationNext = rootView.findViewById(id);
      if (customDurationNext == null) {
        break missingId;
      }

      id = R.id.customDurationTitle;
      TextView customDurationTitle = rootView.findViewById(id);
      if (customDurationTitle == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.groupCustomDurationLabel;
      Group groupCustomDurationLabel = rootView.findViewById(id);
      if (groupCustomDurationLabel == null) {
        break missingId;
      }

      id = R.id.groupCustomInput;
      Group groupCustomInput = rootView.findViewById(id);
      if (groupCustomInput == null) {
        break missingId;
      }

      id = R.id.layoutCustomDuration;
      FrameLayout layoutCustomDuration = rootView.findViewById(id);
      if (layoutCustomDuration == null) {
        break missingId;
      }

      id = R.id.layoutCustomDurationInner;
      ConstraintLayout layoutCustomDurationInner = rootView.findViewById(id);
      if (layoutCustomDurationInner == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      ConstraintLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = rootView.findViewById(id);
      if (textViewNext == null) {
        break missingId;
      }

      // Unlike the other ids in this method, textViewTip is taken from a different R class; the
      // lookup succeeds only if that value is the id set on a view in this layout.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.tvChatStatus;
      TextView tvChatStatus = rootView.findViewById(id);
      if (tvChatStatus == null) {
        break missingId;
      }

      // This is reached only when all eighteen lookups succeeded, and the cast requires the root
      // to be a ConstraintLayout.
      return new ActivityTeamChatTxactivityBinding((ConstraintLayout) rootView, customDuration1,
          customDuration2, customDuration3, customDurationClose, customDurationCustom,
          customDurationEditText, customDurationEditTextLabel, customDurationNext,
          customDurationTitle, fragment, groupCustomDurationLabel, groupCustomInput,
          layoutCustomDuration, layoutCustomDurationInner, layoutTip, textViewNext, textViewTip,
          tvChatStatus);
    }
    // getResourceName returns the package:type/entry name of the failing id, so the exception
    // message identifies which view is absent. An id these resources cannot name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
