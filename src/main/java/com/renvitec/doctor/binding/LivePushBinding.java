/*
 * Binds the activity_live_push layout to an immutable holder with one final, typed field per
 * required child view, plus the RelativeLayout root. Callers enter through either inflate overload
 * or through bind on an already inflated tree. Both inflate paths end in bind. bind runs
 * findViewById for each id in order, constructs the holder only if all lookups succeed, and
 * otherwise reports the first id it could not find. The field types include a fading-edge
 * RecyclerView subclass and a video view from an imported rtmp package, so the layout's elements
 * must be of those classes.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.ui.recyclerview.FadingEdgeTopRecyclerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * View binding for the activity_live_push layout.
 */
public final class LivePushBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the recipe binding, the root is not also exposed as a public
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the fading-edge subclass, so the layout element with this id must be that class, not
   * a plain RecyclerView.
   */
  @NonNull
  public final FadingEdgeTopRecyclerView chatRecyclerView;

  @NonNull
  public final ImageView ivBarrange;

  @NonNull
  public final ImageView ivClosePre;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final Button pusherBtnMore;

  @NonNull
  public final Button pusherBtnSetting;

  @NonNull
  public final Button pusherBtnShowLog;

  @NonNull
  public final ImageView pusherBtnSwitchCamera;

  @NonNull
  public final LinearLayout pusherLlBottomBar;

  /**
   * A video view class from the imported com.tencent.rtmp.ui package, looked up like any other
   * child view.
   */
  @NonNull
  public final TXCloudVideoView pusherTxCloudView;

  @NonNull
  public final RelativeLayout rlHostMenus;

  @NonNull
  public final RelativeLayout rlHostNetDisconn;

  @NonNull
  public final TextView tvBarrangeScrollTips;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvNetErrRetry;

  @NonNull
  public final TextView tvNetErrTips;

  @NonNull
  public final TextView tvPv;

  /**
   * Private, so only bind creates instances, and only after all lookups have succeeded. Each field
   * is final and non-null for the life of the binding.
   */
  private LivePushBinding(@NonNull RelativeLayout rootView,
      @NonNull FadingEdgeTopRecyclerView chatRecyclerView, @NonNull ImageView ivBarrange,
      @NonNull ImageView ivClosePre, @NonNull ImageView ivMute, @NonNull Button pusherBtnMore,
      @NonNull Button pusherBtnSetting, @NonNull Button pusherBtnShowLog,
      @NonNull ImageView pusherBtnSwitchCamera, @NonNull LinearLayout pusherLlBottomBar,
      @NonNull TXCloudVideoView pusherTxCloudView, @NonNull RelativeLayout rlHostMenus,
      @NonNull RelativeLayout rlHostNetDisconn, @NonNull TextView tvBarrangeScrollTips,
      @NonNull TextView tvClose, @NonNull TextView tvLiveStatus, @NonNull TextView tvNetErrRetry,
      @NonNull TextView tvNetErrTips, @NonNull TextView tvPv) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.ivBarrange = ivBarrange;
    this.ivClosePre = ivClosePre;
    this.ivMute = ivMute;
    this.pusherBtnMore = pusherBtnMore;
    this.pusherBtnSetting = pusherBtnSetting;
    this.pusherBtnShowLog = pusherBtnShowLog;
    this.pusherBtnSwitchCamera = pusherBtnSwitchCamera;
    this.pusherLlBottomBar = pusherLlBottomBar;
    this.pusherTxCloudView = pusherTxCloudView;
    this.rlHostMenus = rlHostMenus;
    this.rlHostNetDisconn = rlHostNetDisconn;
    this.tvBarrangeScrollTips = tvBarrangeScrollTips;
    this.tvClose = tvClose;
    this.tvLiveStatus = tvLiveStatus;
    this.tvNetErrRetry = tvNetErrRetry;
    this.tvNetErrTips = tvNetErrTips;
    this.tvPv = tvPv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-derived LayoutParams and is not attached
   * anywhere.
   */
  @NonNull
  public static LivePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching LayoutParams. Attaching is done separately so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_live_push, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root that contains every listed id. On the first missing one, for
   * example ivMute, id still holds R.id.ivMute when the block is left, and that id's resource name
   * ends up in the error message.
   */
  @NonNull
  public static LivePushBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chatRecyclerView;
      FadingEdgeTopRecyclerView chatRecyclerView = rootView.findViewById(id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBarrange;
      ImageView ivBarrange = rootView.findViewById(id);
      if (ivBarrange == null) {
        break missingId;
      }

      id = R.id.ivClosePre;
      ImageView ivClosePre = rootView.findViewById(id);
      if (ivClosePre == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      // The resource ids here are snake_case while the fields are camelCase, so pusher_btn_more
      // fills pusherBtnMore. Renaming the id in XML means changing this lookup to match.
      id = R.id.pusher_btn_more;
      Button pusherBtnMore = rootView.findViewById(id);
      if (pusherBtnMore == null) {
        break missingId;
      }

      id = R.id.pusher_btn_setting;
      Button pusherBtnSetting = rootView.findViewById(id);
      if (pusherBtnSetting == null) {
        break missingId;
      }

      id = R.id.pusher_btn_show_log;
      Button pusherBtnShowLog = rootView.findViewById(id);
      if (pusherBtnShowLog == null) {
        break missingId;
      }

      id = R.id.pusher_btn_switch_camera;
      ImageView pusherBtnSwitchCamera = rootView.findViewById(id);
      if (pusherBtnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.pusher_ll_bottom_bar;
      LinearLayout pusherLlBottomBar = rootView.findViewById(id);
      if (pusherLlBottomBar == null) {
        break missingId;
      }

      id = R.id.pusher_tx_cloud_view;
      TXCloudVideoView pusherTxCloudView = rootView.findViewById(id);
      if (pusherTxCloudView == null) {
        break missingId;
      }

      id = R.id.rlHostMenus;
      RelativeLayout rlHostMenus = rootView.findViewById(id);
      if (rlHostMenus == null) {
        break missingId;
      }

      id = R.id.rlHostNetDisconn;
      RelativeLayout rlHostNetDisconn = rootView.findViewById(id);
      if (rlHostNetDisconn == null) {
        break missingId;
      }

      id = R.id.tvBarrangeScrollTips;
      TextView tvBarrangeScrollTips = rootView.findViewById(id);
      if (tvBarrangeScrollTips == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvNetErrRetry;
      TextView tvNetErrRetry = rootView.findViewById(id);
      if (tvNetErrRetry == null) {
        break missingId;
      }

      id = R.id.tvNetErrTips;
      TextView tvNetErrTips = rootView.findViewById(id);
      if (tvNetErrTips == null) {
        break missingId;
      }

      id = R.id.tvPv;
      TextView tvPv = rootView.findViewById(id);
      if (tvPv == null) {
        break missingId;
      }

      // The cast is the only root type check here. A root that is not a RelativeLayout fails with
      // a ClassCastException only after every lookup has succeeded.
      return new LivePushBinding((RelativeLayout) rootView, chatRecyclerView, ivBarrange,
          ivClosePre, ivMute, pusherBtnMore, pusherBtnSetting, pusherBtnShowLog,
          pusherBtnSwitchCamera, pusherLlBottomBar, pusherTxCloudView, rlHostMenus, rlHostNetDisconn,
          tvBarrangeScrollTips, tvClose, tvLiveStatus, tvNetErrRetry, tvNetErrTips, tvPv);
    }
    // id holds whichever id failed last, because each lookup assigns it before searching. The
    // resulting message reads "Missing required view with ID: " followed by the full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
