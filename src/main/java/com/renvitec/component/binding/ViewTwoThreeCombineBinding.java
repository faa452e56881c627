/*
 * Binds the view_two_three_combine layout, which mixes plain child views with three nested
 * sub-layouts that are wrapped in ItemTopImgBottomText bindings. inflate creates the layout and
 * passes its root to bind. bind looks up a bottom container, left and right top containers with
 * their images, tip marks and two texts each, and the three sub-layout roots. Each sub-layout root
 * is handed to ItemTopImgBottomText.bind, and the resulting objects, not the raw views, are stored
 * in fiveLayout, fourLayout and threeLayout. The private constructor runs only after every lookup
 * succeeds.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ViewTwoThreeCombineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  /**
   * This field holds the nested binding built from the five_layout view, so callers reach that
   * sub-layout's children through it rather than through a View.
   */
  @NonNull
  public final ItemTopImgBottomText fiveLayout;

  @NonNull
  public final ItemTopImgBottomText fourLayout;

  @NonNull
  public final RoundImageView imageConLeft;

  @NonNull
  public final CornerMarkOrRedPointView imageConLeftTip;

  @NonNull
  public final RoundImageView imageConRight;

  @NonNull
  public final CornerMarkOrRedPointView imageConRightTip;

  @NonNull
  public final ConstraintLayout leftTopContainer;

  @NonNull
  public final ConstraintLayout rightTopContainer;

  @NonNull
  public final TextView textConLeftBot;

  @NonNull
  public final TextView textConLeftTop;

  @NonNull
  public final TextView textConRightBot;

  @NonNull
  public final TextView textConRightTop;

  @NonNull
  public final ItemTopImgBottomText threeLayout;

  /**
   * The constructor receives the three nested bindings already built by bind, so it never sees the
   * raw sub-layout views.
   */
  private ViewTwoThreeCombineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomContainer, @NonNull ItemTopImgBottomText fiveLayout,
      @NonNull ItemTopImgBottomText fourLayout, @NonNull RoundImageView imageConLeft,
      @NonNull CornerMarkOrRedPointView imageConLeftTip, @NonNull RoundImageView imageConRight,
      @NonNull CornerMarkOrRedPointView imageConRightTip,
      @NonNull ConstraintLayout leftTopContainer, @NonNull ConstraintLayout rightTopContainer,
      @NonNull TextView textConLeftBot, @NonNull TextView textConLeftTop,
      @NonNull TextView textConRightBot, @NonNull TextView textConRightTop,
      @NonNull ItemTopImgBottomText threeLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.fiveLayout = fiveLayout;
    this.fourLayout = fourLayout;
    this.imageConLeft = imageConLeft;
    this.imageConLeftTip = imageConLeftTip;
    this.imageConRight = imageConRight;
    this.imageConRightTip = imageConRightTip;
    this.leftTopContainer = leftTopContainer;
    this.rightTopContainer = rightTopContainer;
    this.textConLeftBot = textConLeftBot;
    this.textConLeftTop = textConLeftTop;
    this.textConRightBot = textConRightBot;
    this.textConRightTop = textConRightTop;
    this.threeLayout = threeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoThreeCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoThreeCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the root is attached by addView below when asked, so
    // bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_two_three_combine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoThreeCombineBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the constructor parameters. The first missing view stops the
    // block, so only that one id is named in the exception.
    missingId: {
      id = R.id.bottom_container;
      LinearLayoutCompat bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.five_layout;
      // The sub-layout root is fetched as a plain View, because it is only checked for null and
      // then handed to ItemTopImgBottomText.bind.
      View fiveLayout = rootView.findViewById(id);
      if (fiveLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Anything it
      // throws is not caught by this block, so such a failure is not reported through id and the
      // message below.
      ItemTopImgBottomText binding_fiveLayout = ItemTopImgBottomText.bind(fiveLayout);

      id = R.id.four_layout;
      View fourLayout = rootView.findViewById(id);
      if (fourLayout == null) {
        break missingId;
      }
      // The four_layout sub-layout is bound right after its own check, before the image and text
      // lookups. A failure inside this nested bind therefore ends bind before any later id is
      // checked.
      ItemTopImgBottomText binding_fourLayout = ItemTopImgBottomText.bind(fourLayout);

      id = R.id.image_con_left;
      RoundImageView imageConLeft = rootView.findViewById(id);
      if (imageConLeft == null) {
        break missingId;
      }

      // The tip marks use camel-case ids while the images next to them use underscore ids, so each
      // lookup must use the exact id the layout declares.
      id = R.id.imageConLeftTip;
      CornerMarkOrRedPointView imageConLeftTip = rootView.findViewById(id);
      if (imageConLeftTip == null) {
        break missingId;
      }

      id = R.id.image_con_right;
      RoundImageView imageConRight = rootView.findViewById(id);
      if (imageConRight == null) {
        break missingId;
      }

      id = R.id.imageConRightTip;
      CornerMarkOrRedPointView imageConRightTip = rootView.findViewById(id);
      if (imageConRightTip == null) {
        break missingId;
      }

      id = R.id.left_top_container;
      ConstraintLayout leftTopContainer = rootView.findViewById(id);
      if (leftTopContainer == null) {
        break missingId;
      }

      id = R.id.right_top_container;
      ConstraintLayout rightTopContainer = rootView.findViewById(id);
      if (rightTopContainer == null) {
        break missingId;
      }

      id = R.id.text_con_left_bot;
      TextView textConLeftBot = rootView.findViewById(id);
      if (textConLeftBot == null) {
        break missingId;
      }

      id = R.id.text_con_left_top;
      TextView textConLeftTop = rootView.findViewById(id);
      if (textConLeftTop == null) {
        break missingId;
      }

      id = R.id.text_con_right_bot;
      TextView textConRightBot = rootView.findViewById(id);
      if (textConRightBot == null) {
        break missingId;
      }

      id = R.id.text_con_right_top;
      TextView textConRightTop = rootView.findViewById(id);
      if (textConRightTop == null) {
        break missingId;
      }

      id = R.id.three_layout;
      // three_layout is resolved last. If it is absent, all of the earlier lookups and the five
      // and four nested binds have already run, and their results are simply discarded with the
      // exception.
      View threeLayout = rootView.findViewById(id);
      if (threeLayout == null) {
        break missingId;
      }
      ItemTopImgBottomText binding_threeLayout = ItemTopImgBottomText.bind(threeLayout);

      // The root must be a ConstraintLayout for this cast. The three nested bindings are passed in
      // the constructor's order, five then four then three, which differs from their field order
      // in the class.
      return new ViewTwoThreeCombineBinding((ConstraintLayout) rootView, bottomContainer,
          binding_fiveLayout, binding_fourLayout, imageConLeft, imageConLeftTip, imageConRight,
          imageConRightTip, leftTopContainer, rightTopContainer, textConLeftBot, textConLeftTop,
          textConRightBot, textConRightTop, binding_threeLayout);
    }
    // id holds the id of the lookup that returned null. getResourceName converts it to a readable
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
