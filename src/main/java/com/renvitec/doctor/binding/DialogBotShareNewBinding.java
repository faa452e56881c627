/*
 * Creates the dialog_bot_share_new layout, rooted in a RelativeLayout, and gives typed access to
 * six of its views. inflate inflates the layout and hands its root to bind. bind finds each view
 * by id in field order and passes them to the private constructor. The first id that finds no view
 * is named in a NullPointerException and no binding is made.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogBotShareNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerLine0;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final RecyclerView platRecycler;

  /**
   * Looked up under R.id.tv_cancel and passed as parameter tvCancel; the field name matches
   * neither.
   */
  @NonNull
  public final TextView cancelText;

  /**
   * Likewise looked up under R.id.tv_title and passed as parameter tvTitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView unPlatRecycler;

  /**
   * The two dividers, the two RecyclerViews and the two TextViews each share a type, so swapped
   * arguments in bind would compile; keep bind's argument order matching this list.
   */
  private DialogBotShareNewBinding(@NonNull RelativeLayout rootView, @NonNull View dividerLine0,
      @NonNull View dividerLine1, @NonNull RecyclerView platRecycler, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull RecyclerView unPlatRecycler) {
    this.rootView = rootView;
    this.dividerLine0 = dividerLine0;
    this.dividerLine1 = dividerLine1;
    this.platRecycler = platRecycler;
    this.cancelText = tvCancel;
    this.titleText = tvTitle;
    this.unPlatRecycler = unPlatRecycler;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the parent only supplies
   * LayoutParams for the inflated root.
   */
  @NonNull
  public static DialogBotShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bot_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotShareNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dividerLine0;
      View dividerLine0 = rootView.findViewById(id);
      if (dividerLine0 == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      View dividerLine1 = rootView.findViewById(id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.platRecycler;
      RecyclerView platRecycler = rootView.findViewById(id);
      if (platRecycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unPlatRecycler;
      RecyclerView unPlatRecycler = rootView.findViewById(id);
      if (unPlatRecycler == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed; a root of another
      // class throws ClassCastException here.
      return new DialogBotShareNewBinding((RelativeLayout) rootView, dividerLine0, dividerLine1,
          platRecycler, cancelText, titleText, unPlatRecycler);
    }
    // getResourceName gives the package:type/entry name of the failing id; an id unknown to these
    // Resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
