/*
 * Gives typed access to the fragment_pusher_debug_log layout, which has a RelativeLayout root with
 * seven ImageViews, a LinearLayout, a RecyclerView and six TextViews. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and pass it to bind.
 * bind resolves all fifteen children by id in a fixed order and constructs the binding only if
 * each one is found, so holders of an instance can use every field without null checks.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class FragmentPusherDebugLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQue;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivStep4;

  @NonNull
  public final ImageView ivStep5;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Bound as a RecyclerView. This binding only locates it and sets no adapter or layout manager,
   * so the caller has to set them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvFpsgop;

  @NonNull
  public final TextView tvSeg2;

  @NonNull
  public final TextView tvSeg4;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentPusherDebugLogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivQue,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull ImageView ivStep3, @NonNull ImageView ivStep4,
      @NonNull ImageView ivStep5, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBitrate,
      @NonNull TextView tvBrand, @NonNull TextView tvFpsgop,
      @NonNull TextView tvSeg2, @NonNull TextView tvSeg4,
      @NonNull TextView tvSpeed) {
    this.root = rootView;
    this.ivClose = ivClose;
    this.ivQue = ivQue;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.ivStep5 = ivStep5;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.tvBitrate = tvBitrate;
    this.tvBrand = tvBrand;
    this.tvFpsgop = tvFpsgop;
    this.tvSeg2 = tvSeg2;
    this.tvSeg4 = tvSeg4;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPusherDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build params from, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPusherDebugLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the next step decide on attachment. With attachToParent true and
    // parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pusher_debug_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPusherDebugLogBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups stop at the first null, and id keeps the id that failed. If only tv_seg2
    // and tv_speed are missing, the exception names tv_seg2 and tv_speed is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_que;
      ImageView ivQue = rootView.findViewById(id);
      if (ivQue == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView ivStep1 = rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView ivStep3 = rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView ivStep4 = rootView.findViewById(id);
      if (ivStep4 == null) {
        break missingId;
      }

      id = R.id.iv_step5;
      ImageView ivStep5 = rootView.findViewById(id);
      if (ivStep5 == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment checks the declared type: a view under recycler_view that is not a
      // RecyclerView throws ClassCastException instead of taking the missing-id path.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_bitrate;
      TextView tvBitrate = rootView.findViewById(id);
      if (tvBitrate == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_fpsgop;
      TextView tvFpsgop = rootView.findViewById(id);
      if (tvFpsgop == null) {
        break missingId;
      }

      id = R.id.tv_seg2;
      TextView tvSeg2 = rootView.findViewById(id);
      if (tvSeg2 == null) {
        break missingId;
      }

      id = R.id.tv_seg4;
      TextView tvSeg4 = rootView.findViewById(id);
      if (tvSeg4 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPusherDebugLogBinding((RelativeLayout) rootView, ivClose, ivQue, ivStep1,
          ivStep2, ivStep3, ivStep4, ivStep5, layoutTop, recyclerView, tvBitrate, tvBrand,
          tvFpsgop, tvSeg2, tvSeg4, tvSpeed);
    }
    // Reached only through a break. getResourceName turns the failed int id into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
