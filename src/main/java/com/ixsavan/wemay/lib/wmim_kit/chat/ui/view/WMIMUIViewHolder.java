/*
 * Plain holder of one message row's views, filled in by callers through public fields, with
 * helpers that set visibility for the whole row or for its meta views.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageStatusView;

/**
 * UI元素包装者
 */
public class WMIMUIViewHolder {
    private static final String TAG = "WMIMUIViewHolder";
    private static final boolean DEBUG = false;

    public RootViewWrapper rootWrapper;

    public View itemView;
    public LinearLayoutCompat container;
    public FrameLayout frameContainer;
    public TextView titleView;
    public ImageView avatarView;
    public ImageView badgeView;
    public TextView timeView;
    public TextView nameView;
    public TextView detailView;
    public WMIMMessageStatusView statusView;
    public View contentView;
    /**
     * Free slot for caller data; nothing here reads it.
     */
    public Object tag;

    public void setBodyVisibility(int visibility) {
        // Changes only itemView; its children keep their own visibility values.
        itemView.setVisibility(visibility);
    }

    /***
     * 设置元数据View的可见性
     * @param visibility int
     */
    public void setMetaVisibility(int visibility) {
        // All five views must be assigned first, or this throws; the title, status, container and
        // content views are left alone.
        avatarView.setVisibility(visibility);
        badgeView.setVisibility(visibility);
        timeView.setVisibility(visibility);
        nameView.setVisibility(visibility);
        detailView.setVisibility(visibility);
    }
}
