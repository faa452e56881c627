/*
 * Binds the views of one screen layout so callers can reach them as typed fields instead of
 * repeated lookups. The root is a ConstraintLayout holding a NestedScrollView, two
 * LinearLayout/ConstraintLayout pairs and many TextViews, most paired as an amount and its flag,
 * plus a cancel/confirm pair and a background View. Either inflate overload parses the layout and
 * passes the root to bind. bind looks up all 27 child views by ID and throws on the first one it
 * cannot find. Only when every lookup succeeds does the private constructor store the references,
 * so no field is ever left null.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.renvitec.doctor.R;

/**
 * Holds the views of {@code layout/fragment_assistant_complete_component2.xml} by ID.
 */
public final class AssistantCompleteComponent2Binding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). bind casts the inflated root to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout layoutInner;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutInnerPack;

  @androidx.annotation.NonNull
  public final LinearLayout layoutOuter;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutOuterPack;

  @androidx.annotation.NonNull
  public final NestedScrollView scrollContent;

  @androidx.annotation.NonNull
  public final TextView tvBackMoney;

  @androidx.annotation.NonNull
  public final TextView tvBackMoneyFlag;

  @androidx.annotation.NonNull
  public final TextView tvCancel;

  @androidx.annotation.NonNull
  public final TextView tvConfirm;

  @androidx.annotation.NonNull
  public final TextView tvInner;

  @androidx.annotation.NonNull
  public final TextView tvName;

  @androidx.annotation.NonNull
  public final TextView tvOuter;

  @androidx.annotation.NonNull
  public final TextView tvRealMoney;

  @androidx.annotation.NonNull
  public final TextView tvRealMoneyFlag;

  @androidx.annotation.NonNull
  public final TextView tvSubtitle;

  @androidx.annotation.NonNull
  public final TextView tvSuppMoney;

  @androidx.annotation.NonNull
  public final TextView tvSuppMoneyFlag;

  @androidx.annotation.NonNull
  public final TextView tvSurplusMoney;

  @androidx.annotation.NonNull
  public final TextView tvSurplusMoneyFlag;

  @androidx.annotation.NonNull
  public final TextView tvSurplusMoneyFlag2;

  @androidx.annotation.NonNull
  public final TextView tvTipMessage;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  @androidx.annotation.NonNull
  public final TextView tvTotalMoney;

  @androidx.annotation.NonNull
  public final TextView tvTotalMoneyFlag;

  @androidx.annotation.NonNull
  public final TextView tvVipSuppMoney;

  @androidx.annotation.NonNull
  public final TextView tvVipSuppMoneyFlag;

  @androidx.annotation.NonNull
  public final View viewButtonsBg;

  private AssistantCompleteComponent2Binding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout layoutInner,
      @androidx.annotation.NonNull ConstraintLayout layoutInnerPack,
      @androidx.annotation.NonNull LinearLayout layoutOuter,
      @androidx.annotation.NonNull ConstraintLayout layoutOuterPack,
      @androidx.annotation.NonNull NestedScrollView scrollContent, @androidx.annotation.NonNull TextView tvBackMoney,
      @androidx.annotation.NonNull TextView tvBackMoneyFlag, @androidx.annotation.NonNull TextView tvCancel,
      @androidx.annotation.NonNull TextView tvConfirm, @androidx.annotation.NonNull TextView tvInner,
      @androidx.annotation.NonNull TextView tvName, @androidx.annotation.NonNull TextView tvOuter,
      @androidx.annotation.NonNull TextView tvRealMoney, @androidx.annotation.NonNull TextView tvRealMoneyFlag,
      @androidx.annotation.NonNull TextView tvSubtitle, @androidx.annotation.NonNull TextView tvSuppMoney,
      @androidx.annotation.NonNull TextView tvSuppMoneyFlag, @androidx.annotation.NonNull TextView tvSurplusMoney,
      @androidx.annotation.NonNull TextView tvSurplusMoneyFlag, @androidx.annotation.NonNull TextView tvSurplusMoneyFlag2,
      @androidx.annotation.NonNull TextView tvTipMessage, @androidx.annotation.NonNull TextView tvTitle,
      @androidx.annotation.NonNull TextView tvTotalMoney, @androidx.annotation.NonNull TextView tvTotalMoneyFlag,
      @androidx.annotation.NonNull TextView tvVipSuppMoney, @androidx.annotation.NonNull TextView tvVipSuppMoneyFlag,
      @androidx.annotation.NonNull View viewButtonsBg) {
    this.rootView = rootView;
    this.layoutInner = layoutInner;
    this.layoutInnerPack = layoutInnerPack;
    this.layoutOuter = layoutOuter;
    this.layoutOuterPack = layoutOuterPack;
    this.scrollContent = scrollContent;
    this.tvBackMoney = tvBackMoney;
    this.tvBackMoneyFlag = tvBackMoneyFlag;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvInner = tvInner;
    this.tvName = tvName;
    this.tvOuter = tvOuter;
    this.tvRealMoney = tvRealMoney;
    this.tvRealMoneyFlag = tvRealMoneyFlag;
    this.tvSubtitle = tvSubtitle;
    this.tvSuppMoney = tvSuppMoney;
    this.tvSuppMoneyFlag = tvSuppMoneyFlag;
    this.tvSurplusMoney = tvSurplusMoney;
    this.tvSurplusMoneyFlag = tvSurplusMoneyFlag;
    this.tvSurplusMoneyFlag2 = tvSurplusMoneyFlag2;
    this.tvTipMessage = tvTipMessage;
    this.tvTitle = tvTitle;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyFlag = tvTotalMoneyFlag;
    this.tvVipSuppMoney = tvVipSuppMoney;
    this.tvVipSuppMoneyFlag = tvVipSuppMoneyFlag;
    this.viewButtonsBg = viewButtonsBg;
  }

  /**
   * Returns the inflated root itself, which is the view a fragment or dialog should hand to the
   * framework as its content.
   */
  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot build LayoutParams from
   * the layout_ attributes on the XML root, so the caller must size the view when adding it.
   */
  @androidx.annotation.NonNull
  public static AssistantCompleteComponent2Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only passed to LayoutInflater so it can build LayoutParams from the root's layout_
   * attributes; attaching is done by hand below. When attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @androidx.annotation.NonNull
  public static AssistantCompleteComponent2Binding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_assistant_complete_component2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so a binding always matches this one inflation
    // and never a view from another copy of the layout.
    return bind(root);
  }

  /**
   * Each findViewById searches the whole subtree under rootView, so a view can sit at any depth,
   * for example inside scrollContent. The checks run in a fixed order, and the first ID that is
   * not found is the one reported. If both tv_cancel and tv_title are absent, the message names
   * tv_cancel because its check comes first.
   */
  @androidx.annotation.NonNull
  public static AssistantCompleteComponent2Binding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // A labelled block instead of a loop. Every break jumps past the return at the end of the
    // block to the throw below, with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup rather than after, so that on a break it already names
      // the view that was not found.
      id = R.id.layout_inner;
      // findViewById is generic, and the result is cast to the declared type at this assignment. A
      // view with this ID but a different class throws ClassCastException here instead of yielding
      // null.
      LinearLayout layoutInner = rootView.findViewById(id);
      if (layoutInner == null) {
        break missingId;
      }

      id = R.id.layout_inner_pack;
      ConstraintLayout layoutInnerPack = rootView.findViewById(id);
      if (layoutInnerPack == null) {
        break missingId;
      }

      id = R.id.layout_outer;
      LinearLayout layoutOuter = rootView.findViewById(id);
      if (layoutOuter == null) {
        break missingId;
      }

      id = R.id.layout_outer_pack;
      ConstraintLayout layoutOuterPack = rootView.findViewById(id);
      if (layoutOuterPack == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      NestedScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_back_money;
      TextView tvBackMoney = rootView.findViewById(id);
      if (tvBackMoney == null) {
        break missingId;
      }

      id = R.id.tv_back_money_flag;
      TextView tvBackMoneyFlag = rootView.findViewById(id);
      if (tvBackMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = rootView.findViewById(id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_outer;
      TextView tvOuter = rootView.findViewById(id);
      if (tvOuter == null) {
        break missingId;
      }

      id = R.id.tv_real_money;
      TextView tvRealMoney = rootView.findViewById(id);
      if (tvRealMoney == null) {
        break missingId;
      }

      id = R.id.tv_real_money_flag;
      TextView tvRealMoneyFlag = rootView.findViewById(id);
      if (tvRealMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_supp_money;
      TextView tvSuppMoney = rootView.findViewById(id);
      if (tvSuppMoney == null) {
        break missingId;
      }

      id = R.id.tv_supp_money_flag;
      TextView tvSuppMoneyFlag = rootView.findViewById(id);
      if (tvSuppMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_surplus_money;
      TextView tvSurplusMoney = rootView.findViewById(id);
      if (tvSurplusMoney == null) {
        break missingId;
      }

      id = R.id.tv_surplus_money_flag;
      TextView tvSurplusMoneyFlag = rootView.findViewById(id);
      if (tvSurplusMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_surplus_money_flag2;
      TextView tvSurplusMoneyFlag2 = rootView.findViewById(id);
      if (tvSurplusMoneyFlag2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = rootView.findViewById(id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_total_money_flag;
      TextView tvTotalMoneyFlag = rootView.findViewById(id);
      if (tvTotalMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_vip_supp_money;
      TextView tvVipSuppMoney = rootView.findViewById(id);
      if (tvVipSuppMoney == null) {
        break missingId;
      }

      id = R.id.tv_vip_supp_money_flag;
      TextView tvVipSuppMoneyFlag = rootView.findViewById(id);
      if (tvVipSuppMoneyFlag == null) {
        break missingId;
      }

      id = R.id.view_buttons_bg;
      View viewButtonsBg = rootView.findViewById(id);
      if (viewButtonsBg == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast of rootView is unchecked, so
      // a root of another type throws ClassCastException rather than the missing-view error.
      return new AssistantCompleteComponent2Binding((ConstraintLayout) rootView, layoutInner,
          layoutInnerPack, layoutOuter, layoutOuterPack, scrollContent, tvBackMoney,
          tvBackMoneyFlag, tvCancel, tvConfirm, tvInner, tvName, tvOuter, tvRealMoney,
          tvRealMoneyFlag, tvSubtitle, tvSuppMoney, tvSuppMoneyFlag, tvSurplusMoney,
          tvSurplusMoneyFlag, tvSurplusMoneyFlag2, tvTipMessage, tvTitle, tvTotalMoney,
          tvTotalMoneyFlag, tvVipSuppMoney, tvVipSuppMoneyFlag, viewButtonsBg);
    }
    // Turns the numeric ID into its full resource name in "package:type/entry" form, so the
    // message shows which view is absent. It throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
