/*
 * Holds typed references to the views of one inflated layout, so callers reach them without their
 * own lookups. Both inflate overloads build the view tree and then pass its root to bind. bind
 * finds each required child by id in a fixed order, and either builds the binding or throws an
 * exception naming the first id it could not find. Instances come only from bind, because the
 * constructor is private. Every field is final, so a binding always describes the one tree it was
 * made from. The root doubles as constraintRoot: both refer to the same ConstraintLayout.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class BotPrescriptionShareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as constraintRoot,
   * because bind takes both from the one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final View dividerLine0;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final RecyclerView platRecycler;

  @NonNull
  public final RelativeLayout rlPlatforms;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView unPlatRecycler;

  /**
   * Bound from the view whose id is R.id.view. The constructor receives it as view and stores it
   * under this name.
   */
  @NonNull
  public final FrameLayout viewFrame;

  private BotPrescriptionShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull View dividerLine0,
      @NonNull View dividerLine1, @NonNull ImageView ivBig, @NonNull RecyclerView platRecycler,
      @NonNull RelativeLayout rlPlatforms, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull RecyclerView unPlatRecycler, @NonNull FrameLayout view) {
    this.rootView = rootView;
    this.constraintRoot = constraintRoot;
    this.dividerLine0 = dividerLine0;
    this.dividerLine1 = dividerLine1;
    this.ivBig = ivBig;
    this.platRecycler = platRecycler;
    this.rlPlatforms = rlPlatforms;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.unPlatRecycler = unPlatRecycler;
    this.viewFrame = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotPrescriptionShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotPrescriptionShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false but still hands over parent, so the root can take layout
    // params suited to that parent; attaching is then done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bot_prescription_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotPrescriptionShareBinding bind(@NonNull View rootView) {
    // The root view itself is the constraintRoot view.
    ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

    // Look up each required view; on the first missing one, report its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a break leaves the block, id still holds the
      // one that failed. Example: if dividerLine0 is found and dividerLine1 is not, the break
      // after the second lookup leaves id as R.id.dividerLine1, and the message names it.
      id = R.id.dividerLine0;
      View dividerLine0 = rootView.findViewById(R.id.dividerLine0);
      if (dividerLine0 == null) {
        break missingId;
      }

      id = R.id.dividerLine1;
      View dividerLine1 = rootView.findViewById(R.id.dividerLine1);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.ivBig;
      ImageView ivBig = rootView.findViewById(R.id.ivBig);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.platRecycler;
      RecyclerView platRecycler = rootView.findViewById(R.id.platRecycler);
      if (platRecycler == null) {
        break missingId;
      }

      id = R.id.rlPlatforms;
      RelativeLayout rlPlatforms = rootView.findViewById(R.id.rlPlatforms);
      if (rlPlatforms == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unPlatRecycler;
      RecyclerView unPlatRecycler = rootView.findViewById(R.id.unPlatRecycler);
      if (unPlatRecycler == null) {
        break missingId;
      }

      id = R.id.view;
      FrameLayout viewFrame = rootView.findViewById(R.id.view);
      if (viewFrame == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; returning here skips the throw below.
      return new BotPrescriptionShareBinding((ConstraintLayout) rootView, constraintRoot,
          dividerLine0, dividerLine1, ivBig, platRecycler, rlPlatforms, tvCancel, tvTitle,
          unPlatRecycler, viewFrame);
    }
    // Runs only after a break. It turns the integer id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
