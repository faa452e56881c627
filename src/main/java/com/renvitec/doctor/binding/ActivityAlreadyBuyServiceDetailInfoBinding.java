/*
 * Holds typed references to the views of the activity_already_buy_service_detail_info layout, so
 * callers reach them without repeated lookups. Either inflate overload inflates that layout and
 * hands its root to bind. bind looks up each of the thirteen child views by ID in a fixed order
 * and stores them in final fields. The constructor is private, so instances come only from bind,
 * and every field is set once and is non-null afterward. A view missing from the tree stops
 * construction with an exception that names the resource ID that was not found.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityAlreadyBuyServiceDetailInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reachable only through getRoot.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imageViewIcon;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutOnline;

  /**
   * Found with an ID from the com.telnerex.login R class rather than this package's R; see bind.
   */
  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  @androidx.annotation.NonNull
  public final TextView textViewContent;

  @androidx.annotation.NonNull
  public final TextView textViewLabel;

  @androidx.annotation.NonNull
  public final TextView textViewLastCount;

  @androidx.annotation.NonNull
  public final TextView textViewName;

  @androidx.annotation.NonNull
  public final TextView textViewNext;

  @androidx.annotation.NonNull
  public final TextView textViewServiceName;

  @androidx.annotation.NonNull
  public final TextView textViewServiceTime;

  @androidx.annotation.NonNull
  public final TextView textViewSex;

  @androidx.annotation.NonNull
  public final TextView textViewTotalCount;

  /**
   * Kept as a plain View; bind does not narrow it to any subtype.
   */
  @androidx.annotation.NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityAlreadyBuyServiceDetailInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageViewIcon,
      @androidx.annotation.NonNull ConstraintLayout layoutOnline,
      @androidx.annotation.NonNull TopNavigation navigation, @androidx.annotation.NonNull TextView textViewContent,
      @androidx.annotation.NonNull TextView textViewLabel, @androidx.annotation.NonNull TextView textViewLastCount,
      @androidx.annotation.NonNull TextView textViewName, @androidx.annotation.NonNull TextView textViewNext,
      @androidx.annotation.NonNull TextView textViewServiceName,
      @androidx.annotation.NonNull TextView textViewServiceTime,
      @androidx.annotation.NonNull TextView textViewSex, @androidx.annotation.NonNull TextView textViewTotalCount,
      @androidx.annotation.NonNull View view) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.layoutOnline = layoutOnline;
    this.navigation = navigation;
    this.textViewContent = textViewContent;
    this.textViewLabel = textViewLabel;
    this.textViewLastCount = textViewLastCount;
    this.textViewName = textViewName;
    this.textViewNext = textViewNext;
    this.textViewServiceName = textViewServiceName;
    this.textViewServiceTime = textViewServiceTime;
    this.textViewSex = textViewSex;
    this.textViewTotalCount = textViewTotalCount;
    this.view = view;
  }

  /**
   * Returns the exact root view that bind received, with its type narrowed to ConstraintLayout.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityAlreadyBuyServiceDetailInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAlreadyBuyServiceDetailInfoBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches; a given parent only supplies layout parameters,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_already_buy_service_detail_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    // bind checks the fresh tree at once, so a layout that lacks a view fails here rather than at
    // first use.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAlreadyBuyServiceDetailInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: if imageViewIcon
      // and textViewName are both absent, only imageViewIcon is named.
      id = R.id.imageViewIcon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.layoutOnline;
      ConstraintLayout layoutOnline = rootView.findViewById(id);
      if (layoutOnline == null) {
        break missingId;
      }

      // This ID comes from com.telnerex.login.R, not com.renvitec.doctor.R, so the view in the
      // layout must carry that resource ID.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textViewLabel;
      TextView textViewLabel = rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.textViewLastCount;
      TextView textViewLastCount = rootView.findViewById(id);
      if (textViewLastCount == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = rootView.findViewById(id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewServiceName;
      TextView textViewServiceName = rootView.findViewById(id);
      if (textViewServiceName == null) {
        break missingId;
      }

      id = R.id.textViewServiceTime;
      TextView textViewServiceTime = rootView.findViewById(id);
      if (textViewServiceTime == null) {
        break missingId;
      }

      id = R.id.textViewSex;
      TextView textViewSex = rootView.findViewById(id);
      if (textViewSex == null) {
        break missingId;
      }

      id = R.id.textViewTotalCount;
      TextView textViewTotalCount = rootView.findViewById(id);
      if (textViewTotalCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAlreadyBuyServiceDetailInfoBinding((ConstraintLayout) rootView, imageViewIcon,
          layoutOnline, navigation, textViewContent, textViewLabel, textViewLastCount, textViewName,
          textViewNext, textViewServiceName, textViewServiceTime, textViewSex, textViewTotalCount,
          view);
    }
    // id still holds the last value assigned before the break, which is the ID whose lookup
    // returned null; getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
