/*
 * Holds typed references to the nineteen child views of the view_one_two layout, all read from one
 * ConstraintLayout root. These are three round images, three corner-mark views, three guidelines,
 * one LinearLayoutCompat container, three ConstraintLayout sub-layouts and six texts. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only once all nineteen are found. Callers reach
 * the children through the public final fields and the root through getRoot, and none of these
 * references change after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;
import com.renvitec.ui.imageview.round.RoundImageView;
import com.renvitec.ui.widget.CornerMarkOrRedPointView;

public final class ViewOneTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ImageConTop;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkLeft;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkRightBottom;

  @NonNull
  public final CornerMarkOrRedPointView cornerMarkRightTop;

  /**
   * The guidelines are bound like any other child, so the layout must keep all three even if no
   * caller reads them; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RoundImageView imageConBot;

  @NonNull
  public final RoundImageView imageLineLeft;

  /**
   * The lookup type must match the class the layout declares under left_container. A view of
   * another class under that id causes a ClassCastException in bind, because the typed
   * findViewById result is cast on assignment.
   */
  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightBottomLayout;

  @NonNull
  public final ConstraintLayout rightTopLayout;

  @NonNull
  public final TextView textConBotBot;

  @NonNull
  public final TextView textConBotTop;

  @NonNull
  public final TextView textConTopSub;

  @NonNull
  public final TextView textConTopTop;

  @NonNull
  public final TextView textLineLeftSub;

  @NonNull
  public final TextView textLineLeftTop;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and bind passes
   * only views it has already checked for null.
   */
  private ViewOneTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ImageConTop, @NonNull CornerMarkOrRedPointView cornerMarkLeft,
      @NonNull CornerMarkOrRedPointView cornerMarkRightBottom,
      @NonNull CornerMarkOrRedPointView cornerMarkRightTop, @NonNull Guideline guide1,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull RoundImageView imageConBot, @NonNull RoundImageView imageLineLeft,
      @NonNull LinearLayoutCompat leftContainer, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightBottomLayout, @NonNull ConstraintLayout rightTopLayout,
      @NonNull TextView textConBotBot, @NonNull TextView textConBotTop,
      @NonNull TextView textConTopSub, @NonNull TextView textConTopTop,
      @NonNull TextView textLineLeftSub, @NonNull TextView textLineLeftTop) {
    this.rootView = rootView;
    this.ImageConTop = ImageConTop;
    this.cornerMarkLeft = cornerMarkLeft;
    this.cornerMarkRightBottom = cornerMarkRightBottom;
    this.cornerMarkRightTop = cornerMarkRightTop;
    this.guide1 = guide1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageConBot = imageConBot;
    this.imageLineLeft = imageLineLeft;
    this.leftContainer = leftContainer;
    this.leftLayout = leftLayout;
    this.rightBottomLayout = rightBottomLayout;
    this.rightTopLayout = rightTopLayout;
    this.textConBotBot = textConBotBot;
    this.textConBotTop = textConBotTop;
    this.textConTopSub = textConTopSub;
    this.textConTopTop = textConTopTop;
    this.textLineLeftSub = textLineLeftSub;
    this.textLineLeftTop = textLineLeftTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached separately below, so the
    // returned binding always wraps the layout's root and not the parent.
    View root = inflater.inflate(R.layout.view_one_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneTwoBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    // The lookups follow the order of the constructor parameters. When several views are missing,
    // only the first in this order is reported; for example, a missing ImageConTop is reported
    // before any corner mark.
    missingId: {
      id = R.id.ImageConTop;
      RoundImageView ImageConTop = rootView.findViewById(id);
      if (ImageConTop == null) {
        break missingId;
      }

      id = R.id.corner_mark_left;
      CornerMarkOrRedPointView cornerMarkLeft = rootView.findViewById(id);
      if (cornerMarkLeft == null) {
        break missingId;
      }

      id = R.id.corner_mark_right_bottom;
      CornerMarkOrRedPointView cornerMarkRightBottom = rootView.findViewById(id);
      if (cornerMarkRightBottom == null) {
        break missingId;
      }

      id = R.id.corner_mark_right_top;
      CornerMarkOrRedPointView cornerMarkRightTop = rootView.findViewById(id);
      if (cornerMarkRightTop == null) {
        break missingId;
      }

      // A Guideline is a View subclass, so it goes through the same typed findViewById lookup and
      // the same null check as the visible children.
      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageConBot;
      RoundImageView imageConBot = rootView.findViewById(id);
      if (imageConBot == null) {
        break missingId;
      }

      id = R.id.imageLineLeft;
      RoundImageView imageLineLeft = rootView.findViewById(id);
      if (imageLineLeft == null) {
        break missingId;
      }

      // The containers are looked up from the root like every other child, because findViewById
      // searches the whole subtree. Their own children, further below, are likewise found from the
      // root and not from these containers.
      id = R.id.left_container;
      LinearLayoutCompat leftContainer = rootView.findViewById(id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_bottom_layout;
      ConstraintLayout rightBottomLayout = rootView.findViewById(id);
      if (rightBottomLayout == null) {
        break missingId;
      }

      id = R.id.right_top_layout;
      ConstraintLayout rightTopLayout = rootView.findViewById(id);
      if (rightTopLayout == null) {
        break missingId;
      }

      // The six text lookups come last, so a missing text is reported only when every image, mark,
      // guideline and container above was found.
      id = R.id.textConBotBot;
      TextView textConBotBot = rootView.findViewById(id);
      if (textConBotBot == null) {
        break missingId;
      }

      id = R.id.textConBotTop;
      TextView textConBotTop = rootView.findViewById(id);
      if (textConBotTop == null) {
        break missingId;
      }

      id = R.id.textConTopSub;
      TextView textConTopSub = rootView.findViewById(id);
      if (textConTopSub == null) {
        break missingId;
      }

      id = R.id.textConTopTop;
      TextView textConTopTop = rootView.findViewById(id);
      if (textConTopTop == null) {
        break missingId;
      }

      id = R.id.textLineLeftSub;
      TextView textLineLeftSub = rootView.findViewById(id);
      if (textLineLeftSub == null) {
        break missingId;
      }

      id = R.id.textLineLeftTop;
      TextView textLineLeftTop = rootView.findViewById(id);
      if (textLineLeftTop == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of any other class fails with a
      // ClassCastException even though all nineteen children were found.
      return new ViewOneTwoBinding((ConstraintLayout) rootView, ImageConTop, cornerMarkLeft,
          cornerMarkRightBottom, cornerMarkRightTop, guide1, guideline3, guideline4, imageConBot,
          imageLineLeft, leftContainer, leftLayout, rightBottomLayout, rightTopLayout, textConBotBot,
          textConBotTop, textConTopSub, textConTopTop, textLineLeftSub, textLineLeftTop);
    }
    // id still holds the value set just before the failed lookup, which is why every step assigns
    // id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
