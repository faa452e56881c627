/*
 * Binds a layout whose RelativeLayout root holds fifteen child views: seven image views, a linear
 * container, a list and six text views. inflate creates the tree and hands it to bind. bind looks
 * the fifteen children up one by one and builds the binding only when every lookup succeeds;
 * otherwise it throws with the resource name of the first id not found. All fields are final and
 * are set only in the constructor.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class PushVisibleLogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeIcon;

  @androidx.annotation.NonNull
  public final ImageView queIcon;

  /**
   * The five step icons are separate fields rather than an array, so code that treats them as a
   * sequence has to list step1Icon through step5Icon itself.
   */
  @androidx.annotation.NonNull
  public final ImageView step1Icon;

  @androidx.annotation.NonNull
  public final ImageView step2Icon;

  @androidx.annotation.NonNull
  public final ImageView step3Icon;

  @androidx.annotation.NonNull
  public final ImageView step4Icon;

  @androidx.annotation.NonNull
  public final ImageView step5Icon;

  @androidx.annotation.NonNull
  public final LinearLayout topLayout;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView bitrate;

  @androidx.annotation.NonNull
  public final TextView brand;

  @androidx.annotation.NonNull
  public final TextView fpsgop;

  @androidx.annotation.NonNull
  public final TextView seg2;

  @androidx.annotation.NonNull
  public final TextView seg4;

  @androidx.annotation.NonNull
  public final TextView speed;

  /**
   * Sixteen parameters, the root plus fifteen children, are assigned by position. The iv-, layout-
   * and tv-prefixed parameter names map to differently named fields. Reordering either this list
   * or the call in bind would still compile but would silently swap views of the same type.
   */
  private PushVisibleLogBinding(
      @androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView ivClose,
      @androidx.annotation.NonNull ImageView ivQue,
      @androidx.annotation.NonNull ImageView ivStep1,
      @androidx.annotation.NonNull ImageView ivStep2,
      @androidx.annotation.NonNull ImageView ivStep3,
      @androidx.annotation.NonNull ImageView ivStep4,
      @androidx.annotation.NonNull ImageView ivStep5,
      @androidx.annotation.NonNull LinearLayout layoutTop,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TextView tvBitrate,
      @androidx.annotation.NonNull TextView tvBrand,
      @androidx.annotation.NonNull TextView tvFpsgop,
      @androidx.annotation.NonNull TextView tvSeg2,
      @androidx.annotation.NonNull TextView tvSeg4,
      @androidx.annotation.NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.queIcon = ivQue;
    this.step1Icon = ivStep1;
    this.step2Icon = ivStep2;
    this.step3Icon = ivStep3;
    this.step4Icon = ivStep4;
    this.step5Icon = ivStep5;
    this.topLayout = layoutTop;
    this.recyclerView = recyclerView;
    this.bitrate = tvBitrate;
    this.brand = tvBrand;
    this.fpsgop = tvFpsgop;
    this.seg2 = tvSeg2;
    this.seg4 = tvSeg4;
    this.speed = tvSpeed;
  }

  @androidx.annotation.NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PushVisibleLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is not attached, and its layout_ attributes
    // get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PushVisibleLogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent exists. addView below does that only
    // on request, and it throws a NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_push_visible_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PushVisibleLogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id tracks the current lookup so the break can report it. Worked trace: iv_close, iv_que,
    // iv_step1 and iv_step2 are found but iv_step3 is not. The fifth lookup returns null, id holds
    // the iv_step3 id at the break, the remaining ten lookups are skipped, and the message names
    // iv_step3.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_que;
      ImageView queIcon = rootView.findViewById(R.id.iv_que);
      if (queIcon == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView step1Icon = rootView.findViewById(R.id.iv_step1);
      if (step1Icon == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView step2Icon = rootView.findViewById(R.id.iv_step2);
      if (step2Icon == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView step3Icon = rootView.findViewById(R.id.iv_step3);
      if (step3Icon == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView step4Icon = rootView.findViewById(R.id.iv_step4);
      if (step4Icon == null) {
        break missingId;
      }

      id = R.id.iv_step5;
      ImageView step5Icon = rootView.findViewById(R.id.iv_step5);
      if (step5Icon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout topLayout = rootView.findViewById(R.id.layout_top);
      if (topLayout == null) {
        break missingId;
      }

      // Every lookup searches the whole tree under rootView, so a matching view nested anywhere
      // below the root is accepted, not only a direct child.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView bitrate = rootView.findViewById(R.id.tv_bitrate);
      if (bitrate == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView brand = rootView.findViewById(R.id.tv_brand);
      if (brand == null) {
        break missingId;
      }

      id = R.id.tv_fpsgop;
      TextView fpsgop = rootView.findViewById(R.id.tv_fpsgop);
      if (fpsgop == null) {
        break missingId;
      }

      id = R.id.tv_seg2;
      TextView seg2 = rootView.findViewById(R.id.tv_seg2);
      if (seg2 == null) {
        break missingId;
      }

      id = R.id.tv_seg4;
      TextView seg4 = rootView.findViewById(R.id.tv_seg4);
      if (seg4 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speed = rootView.findViewById(R.id.tv_speed);
      if (speed == null) {
        break missingId;
      }

      // Runs only once all fifteen lookups have succeeded; the cast to RelativeLayout throws
      // ClassCastException if the inflated root is some other view type.
      return new PushVisibleLogBinding((RelativeLayout) rootView, closeIcon, queIcon, step1Icon,
          step2Icon, step3Icon, step4Icon, step5Icon, topLayout, recyclerView, bitrate, brand,
          fpsgop, seg2, seg4, speed);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message, so the exception shows which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
