/*
 * Binds the view_play_visible_log layout to typed public fields: a RelativeLayout root with twenty
 * named children, namely seven ImageViews, two nested layouts, two ProgressBars, a RecyclerView
 * and eight TextViews. inflate parses the layout and hands its root to bind. bind looks the
 * children up one by one, in the same order as the fields and constructor parameters. The binding
 * is built only when all twenty are found; the first absent child ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ViewPlayVisibleLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * A nested RelativeLayout found by id, distinct from the root RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout layoutJitterbuffer;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressBar pbAudioCacheTs;

  @NonNull
  public final ProgressBar pbVideoCacheTs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvFpsgop;

  @NonNull
  public final TextView tvMaxAutoAdjustCacheTime;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSeg2;

  @NonNull
  public final TextView tvSeg4;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvV;

  /**
   * Parameter order matches the field order and the lookup order in bind; with this many
   * positional arguments of the same types, two swapped ImageViews or TextViews would still
   * compile, so keep the three orders aligned when editing.
   */
  private ViewPlayVisibleLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivQue, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull ImageView ivStep3, @NonNull ImageView ivStep4, @NonNull ImageView ivStep5,
      @NonNull RelativeLayout layoutJitterbuffer, @NonNull LinearLayout layoutTop,
      @NonNull ProgressBar pbAudioCacheTs, @NonNull ProgressBar pbVideoCacheTs,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBrand, @NonNull TextView tvFpsgop,
      @NonNull TextView tvMaxAutoAdjustCacheTime, @NonNull TextView tvResolution,
      @NonNull TextView tvSeg2, @NonNull TextView tvSeg4, @NonNull TextView tvSpeed,
      @NonNull TextView tvV) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivQue = ivQue;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.ivStep5 = ivStep5;
    this.layoutJitterbuffer = layoutJitterbuffer;
    this.layoutTop = layoutTop;
    this.pbAudioCacheTs = pbAudioCacheTs;
    this.pbVideoCacheTs = pbVideoCacheTs;
    this.recyclerView = recyclerView;
    this.tvBrand = tvBrand;
    this.tvFpsgop = tvFpsgop;
    this.tvMaxAutoAdjustCacheTime = tvMaxAutoAdjustCacheTime;
    this.tvResolution = tvResolution;
    this.tvSeg2 = tvSeg2;
    this.tvSeg4 = tvSeg4;
    this.tvSpeed = tvSpeed;
    this.tvV = tvV;
  }

  /**
   * Returns the view bind received, so the binding and the view tree share one root.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayVisibleLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayVisibleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, with parent used only
    // for layout params.
    View root = inflater.inflate(R.layout.view_play_visible_log, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayVisibleLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom. If iv_step3 is the first missing id, ivClose, ivQue, ivStep1 and
    // ivStep2 have already been found, id holds iv_step3 at the break, and the remaining fifteen
    // lookups are skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_que;
      ImageView ivQue = rootView.findViewById(R.id.iv_que);
      if (ivQue == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView ivStep1 = rootView.findViewById(R.id.iv_step1);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = rootView.findViewById(R.id.iv_step2);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView ivStep3 = rootView.findViewById(R.id.iv_step3);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView ivStep4 = rootView.findViewById(R.id.iv_step4);
      if (ivStep4 == null) {
        break missingId;
      }

      id = R.id.iv_step5;
      ImageView ivStep5 = rootView.findViewById(R.id.iv_step5);
      if (ivStep5 == null) {
        break missingId;
      }

      id = R.id.layout_jitterbuffer;
      RelativeLayout layoutJitterbuffer = rootView.findViewById(R.id.layout_jitterbuffer);
      if (layoutJitterbuffer == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.pb_audio_cache_ts;
      ProgressBar pbAudioCacheTs = rootView.findViewById(R.id.pb_audio_cache_ts);
      if (pbAudioCacheTs == null) {
        break missingId;
      }

      id = R.id.pb_video_cache_ts;
      ProgressBar pbVideoCacheTs = rootView.findViewById(R.id.pb_video_cache_ts);
      if (pbVideoCacheTs == null) {
        break missingId;
      }

      // findViewById searches only beneath this root, so the match comes from this layout's tree
      // even though other layouts use the same id name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(R.id.tv_brand);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_fpsgop;
      TextView tvFpsgop = rootView.findViewById(R.id.tv_fpsgop);
      if (tvFpsgop == null) {
        break missingId;
      }

      id = R.id.tv_maxAutoAdjustCacheTime;
      TextView tvMaxAutoAdjustCacheTime = rootView.findViewById(R.id.tv_maxAutoAdjustCacheTime);
      if (tvMaxAutoAdjustCacheTime == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = rootView.findViewById(R.id.tv_resolution);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_seg2;
      TextView tvSeg2 = rootView.findViewById(R.id.tv_seg2);
      if (tvSeg2 == null) {
        break missingId;
      }

      id = R.id.tv_seg4;
      TextView tvSeg4 = rootView.findViewById(R.id.tv_seg4);
      if (tvSeg4 == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(R.id.tv_speed);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_v;
      TextView tvV = rootView.findViewById(R.id.tv_v);
      if (tvV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other view here throws
      // ClassCastException before construction.
      return new ViewPlayVisibleLogBinding((RelativeLayout) rootView, ivClose, ivQue, ivStep1,
          ivStep2, ivStep3, ivStep4, ivStep5, layoutJitterbuffer, layoutTop, pbAudioCacheTs,
          pbVideoCacheTs, recyclerView, tvBrand, tvFpsgop, tvMaxAutoAdjustCacheTime, tvResolution,
          tvSeg2, tvSeg4, tvSpeed, tvV);
    }
    // Reached only via a break; getResourceName turns id into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
