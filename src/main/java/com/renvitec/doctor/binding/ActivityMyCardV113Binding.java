/*
 * Binds the my-card layout, rooted in a RelativeLayout, to eight typed child views, including two
 * separate RecyclerViews. Either inflate overload passes its freshly inflated root to bind. bind
 * looks the children up in declaration order and throws naming the first absent id. The private
 * constructor stores the results as final fields, each set from a non-null lookup.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;

public final class ActivityMyCardV113Binding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final Button goVerifyButton;

  @androidx.annotation.NonNull
  public final RecyclerView cardRecyclerView;

  @androidx.annotation.NonNull
  public final LinearLayout certificationLayout;

  @androidx.annotation.NonNull
  public final LinearLayout layoutIndicator;

  @androidx.annotation.NonNull
  public final TopNavigation navigation;

  /**
   * This is a separate view from cardRecyclerView, with its own id, and that id is taken from a
   * different R class than most of the others.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final RelativeLayout rlShareView;

  @androidx.annotation.NonNull
  public final TextView textViewNotice;

  private ActivityMyCardV113Binding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull Button btnGoVerify, @androidx.annotation.NonNull RecyclerView cardRecyclerView,
      @androidx.annotation.NonNull LinearLayout certificationLayout,
      @androidx.annotation.NonNull LinearLayout layoutIndicator, @androidx.annotation.NonNull TopNavigation navigation,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull RelativeLayout rlShareView,
      @androidx.annotation.NonNull TextView textViewNotice) {
    this.rootView = rootView;
    this.goVerifyButton = btnGoVerify;
    this.cardRecyclerView = cardRecyclerView;
    this.certificationLayout = certificationLayout;
    this.layoutIndicator = layoutIndicator;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.rlShareView = rlShareView;
    this.textViewNotice = textViewNotice;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityMyCardV113Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityMyCardV113Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to get layout params; attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_card_v113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityMyCardV113Binding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by resource name.
    int id;
    // Each null result breaks to the throw below, with id still set to the failing lookup. A
    // layout lacking both certification_layout and rlShareView therefore reports only
    // certification_layout, the earlier one.
    missingId: {
      id = R.id.btnGoVerify;
      Button goVerifyButton = rootView.findViewById(id);
      if (goVerifyButton == null) {
        break missingId;
      }

      id = R.id.cardRecyclerView;
      RecyclerView cardRecyclerView = rootView.findViewById(id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.certification_layout;
      LinearLayout certificationLayout = rootView.findViewById(id);
      if (certificationLayout == null) {
        break missingId;
      }

      id = R.id.layoutIndicator;
      LinearLayout layoutIndicator = rootView.findViewById(id);
      if (layoutIndicator == null) {
        break missingId;
      }

      // The ids for navigation and recyclerView come from R classes other than the imported one.
      // Each lookup works only when that value is the id assigned to a view in this layout.
      id = com.telnerex.login.R.id.navigation;
      TopNavigation navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = com.renvitec.docwenzhou2.R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlShareView;
      RelativeLayout rlShareView = rootView.findViewById(id);
      if (rlShareView == null) {
        break missingId;
      }

      id = R.id.text_view_notice;
      TextView textViewNotice = rootView.findViewById(id);
      if (textViewNotice == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null.
      return new ActivityMyCardV113Binding((RelativeLayout) rootView, goVerifyButton,
          cardRecyclerView, certificationLayout, layoutIndicator, navigation, recyclerView,
          rlShareView, textViewNotice);
    }
    // The message carries the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
