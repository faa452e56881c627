/*
 * Binds the item_my_team layout into typed fields for a ConstraintLayout root and five child
 * views. inflate builds the tree detached from com.renvitec.doctor.R, adds it to the parent when
 * asked, then hands the root to bind. bind looks up the children by id and stops at the first one
 * missing; otherwise it calls the private constructor, which stores each view in a final field.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

/**
 * {@link ViewBinding} class for item layout item_my_team.xml.
 */
public final class MyTeamItemBinding implements ViewBinding {

  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final FrameLayout frameLayoutIcons;

  @androidx.annotation.NonNull
  public final TextView textViewPrice;

  @androidx.annotation.NonNull
  public final TextView textViewSubTitle;

  @androidx.annotation.NonNull
  public final TextView textViewTip;

  @androidx.annotation.NonNull
  public final TextView textViewTitle;

  private MyTeamItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout frameLayoutIcons,
      @androidx.annotation.NonNull TextView textViewPrice, @androidx.annotation.NonNull TextView textViewSubTitle,
      @androidx.annotation.NonNull TextView textViewTip, @androidx.annotation.NonNull TextView textViewTitle) {
    this.root = rootView;
    this.frameLayoutIcons = frameLayoutIcons;
    this.textViewPrice = textViewPrice;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTip = textViewTip;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MyTeamItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MyTeamItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the root that bind needs; if attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MyTeamItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the absent view.
    // Checks run in the order frameLayoutIcons, textViewPrice, textViewSubTitle, textViewTip,
    // textViewTitle, and only the first gap is reported.
    missingId: {
      id = R.id.frameLayoutIcons;
      FrameLayout frameLayoutIcons = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutIcons == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = (TextView) rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = (TextView) rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      // This id comes from the com.renvitec.docwenzhou2 R class, not com.renvitec.doctor, so it
      // must resolve to the id actually used in item_my_team.
      id = com.renvitec.docwenzhou2.R.id.textViewTip;
      TextView textViewTip = (TextView) rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = (TextView) rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new MyTeamItemBinding((ConstraintLayout) rootView, frameLayoutIcons, textViewPrice,
          textViewSubTitle, textViewTip, textViewTitle);
    }
    // Builds the error text from the resource name of the id left by the failed step; for example,
    // if textViewPrice is absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
