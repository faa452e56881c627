/*
 * Binds a layout of eight TextViews under a ConstraintLayout root, including the ones used only as
 * backgrounds or lines, as typed fields. inflate parses the layout and calls bind, which finds
 * each child by ID in a fixed order and throws, naming the ID, at the first one that is missing.
 * Only a complete match reaches the private constructor, so every field of a returned binding is
 * set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvitec.doctor.R;

/**
 * Holds the views of {@code layout/fragment_workbench_item_4.xml} by ID.
 */
public final class WorkbenchItem4Binding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view carrying line_bg must be a TextView or a subclass; a plain
   * View with that ID fails the cast in bind.
   */
  @androidx.annotation.NonNull
  public final TextView lineBg;

  @androidx.annotation.NonNull
  public final TextView radiusBg;

  @androidx.annotation.NonNull
  public final TextView textViewJieda;

  @androidx.annotation.NonNull
  public final TextView textViewMessage;

  @androidx.annotation.NonNull
  public final TextView textViewPrice;

  @androidx.annotation.NonNull
  public final TextView textViewState;

  @androidx.annotation.NonNull
  public final TextView textViewTime;

  @androidx.annotation.NonNull
  public final TextView tvBg;

  /**
   * Private, so instances exist only after bind has checked that all eight lookups returned
   * non-null views.
   */
  private WorkbenchItem4Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView lineBg, @androidx.annotation.NonNull TextView radiusBg,
      @androidx.annotation.NonNull TextView textViewJieda, @androidx.annotation.NonNull TextView textViewMessage,
      @androidx.annotation.NonNull TextView textViewPrice, @androidx.annotation.NonNull TextView textViewState,
      @androidx.annotation.NonNull TextView textViewTime, @androidx.annotation.NonNull TextView tvBg) {
    this.rootView = rootView;
    this.lineBg = lineBg;
    this.radiusBg = radiusBg;
    this.textViewJieda = textViewJieda;
    this.textViewMessage = textViewMessage;
    this.textViewPrice = textViewPrice;
    this.textViewState = textViewState;
    this.textViewTime = textViewTime;
    this.tvBg = tvBg;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so no LayoutParams are built from the root's layout_
   * attributes until the view is added elsewhere.
   */
  @androidx.annotation.NonNull
  public static WorkbenchItem4Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; parent only shapes LayoutParams. When
   * attachToParent is true, parent must be non-null, or addView throws.
   */
  @androidx.annotation.NonNull
  public static WorkbenchItem4Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workbench_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches the whole subtree of rootView. The first missing ID in this order
   * is the one reported, so with both text_view_time and tv_bg absent, the message names
   * text_view_time.
   */
  @androidx.annotation.NonNull
  public static WorkbenchItem4Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // A break from any check skips the return and lands on the throw below, with id holding the ID
    // that failed.
    missingId: {
      id = R.id.line_bg;
      TextView lineBg = rootView.findViewById(id);
      if (lineBg == null) {
        break missingId;
      }

      id = R.id.radius_bg;
      TextView radiusBg = rootView.findViewById(id);
      if (radiusBg == null) {
        break missingId;
      }

      id = R.id.text_view_jieda;
      TextView textViewJieda = rootView.findViewById(id);
      if (textViewJieda == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_state;
      TextView textViewState = rootView.findViewById(id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast is unchecked, so a root of another
      // class throws ClassCastException here.
      return new WorkbenchItem4Binding((ConstraintLayout) rootView, lineBg, radiusBg,
          textViewJieda, textViewMessage, textViewPrice, textViewState, textViewTime, tvBg);
    }
    // Turns the failing numeric ID into its readable resource name for the exception message. An
    // ID unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
