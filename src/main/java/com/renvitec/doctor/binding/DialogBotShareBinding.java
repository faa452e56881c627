/*
 * Binds the views of one dialog layout: two dividers, a large image, two recycler lists, a
 * relative layout and two text views. The result is one object of final references. Both inflate
 * overloads build the layout unattached, optionally add it to a parent, and pass the new root to
 * bind. bind needs the root to be a ConstraintLayout and looks up eight child ids in order. The
 * first id that is not found stops it with an exception naming that id. The root is reachable both
 * through getRoot and through constraintRoot.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class DialogBotShareBinding implements ViewBinding {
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

  private DialogBotShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintRoot, @NonNull View dividerLine0,
      @NonNull View dividerLine1, @NonNull ImageView ivBig, @NonNull RecyclerView platRecycler,
      @NonNull RelativeLayout rlPlatforms, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull RecyclerView unPlatRecycler) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, so the
    // root's layout_ attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater build layout params suited to
    // that parent; adding the view separately keeps the return value the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_bot_share_new_big_pic, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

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

      id = R.id.ivBig;
      ImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.platRecycler;
      RecyclerView platRecycler = rootView.findViewById(id);
      if (platRecycler == null) {
        break missingId;
      }

      id = R.id.rlPlatforms;
      RelativeLayout rlPlatforms = rootView.findViewById(id);
      if (rlPlatforms == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unPlatRecycler;
      RecyclerView unPlatRecycler = rootView.findViewById(id);
      if (unPlatRecycler == null) {
        break missingId;
      }

      // All eight lookups succeeded at this point; rootView is passed twice, once as the root and
      // once as constraintRoot.
      return new DialogBotShareBinding((ConstraintLayout) rootView, constraintRoot, dividerLine0,
          dividerLine1, ivBig, platRecycler, rlPlatforms, tvCancel, tvTitle, unPlatRecycler);
    }
    // id holds whichever lookup failed first, so the message names only that one id even if later
    // ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
