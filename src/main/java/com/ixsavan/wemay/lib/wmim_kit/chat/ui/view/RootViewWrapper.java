/*
 * Builds the shared frame around every message body. It inflates a frame layout, reusing the
 * page's ViewCachePool when there is one, and gathers the frame's named child views into a
 * WMIMUIViewHolder. It then adds the frame to itself and puts the body, either a given view or an
 * inflated layout id, into the frame's body container. Subclasses change the frame layout and the
 * reported direction through getLayoutRes and getDirection. applyCustomGravity lets the message
 * view set the container's gravity itself and otherwise falls back to the CustomUI adjustment.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.CustomUI;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomUIManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache.ViewCachePool;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * 描述: 消息视图框架, 包含了消息通用视图元素(如头像)
 */
@SuppressLint("ViewConstructor")
public class RootViewWrapper extends FrameLayout {
    private static final String TAG = "RootViewWrapper";
    private static final boolean DEBUG = false;

    /**
     * Assigned once in the constructor; each slot comes from findViewById on the frame, which
     * yields null for an id the frame layout lacks.
     */
    public final WMIMUIViewHolder holder;

    /**
     * @param context 上下文
     * @param inflater 布局加载器
     * @param childView 需要加载的子布局
     */
    public RootViewWrapper(Context context, LayoutInflater inflater, View childView, MessageContext pageInfo) {
        super(context);
        // getLayoutRes runs while the object is still being constructed, so subclass overrides
        // execute before their own fields are initialised and should return a constant.
        holder = buildHolder(inflater, getLayoutRes(), pageInfo);
        holder.frameContainer.addView(childView);
    }

    /**
     * @param context 上下文
     * @param inflater 布局加载器
     * @param childLayoutId 需要加载的子布局
     */
    public RootViewWrapper(Context context, LayoutInflater inflater, int childLayoutId, MessageContext pageInfo) {
        super(context);
        holder = buildHolder(inflater, getLayoutRes(), pageInfo);
        // attachToRoot is true, so the inflated body is added straight into frameContainer.
        inflater.inflate(childLayoutId, holder.frameContainer, true);
    }

    protected int getLayoutRes() {
        return R.layout.layout_message_frame;
    }

    public WMIMUIViewDirection getDirection() {
        return WMIMUIViewDirection.LEFT;
    }

    private View inflateRoot(LayoutInflater inflater, int layoutId, MessageContext pageInfo) {
        // A null pageInfo or a null cache falls back to plain inflation with no parent.
        ViewCachePool cache = null == pageInfo ? null : pageInfo.getCache();
        return null == cache ? inflater.inflate(layoutId, null) : cache.obtainView(inflater, layoutId);
    }

    private WMIMUIViewHolder buildHolder(LayoutInflater inflater, int layoutId, MessageContext pageInfo) {
        long start = System.currentTimeMillis();
        // Assumes the frame layout's root element is a ViewGroup.
        ViewGroup root = (ViewGroup)inflateRoot(inflater, layoutId, pageInfo);
        long end = System.currentTimeMillis();
        WMIMUIViewHolder holder = new WMIMUIViewHolder();
        holder.rootWrapper = RootViewWrapper.this;
        holder.itemView = root;
        holder.container = root.findViewById(R.id.ll_message_frame);
        holder.titleView = root.findViewById(R.id.tv_timeline);
        holder.frameContainer = root.findViewById(R.id.fl_message_body);
        holder.avatarView = root.findViewById(R.id.im_portrait);
        holder.badgeView = root.findViewById(R.id.im_foreground);
        holder.timeView = root.findViewById(R.id.tv_title);
        holder.nameView = root.findViewById(R.id.tv_role);
        holder.detailView = root.findViewById(R.id.tv_role_new);
        holder.statusView = root.findViewById(R.id.msw_status);
        // The contentView slot holds the v_red_point view; voice message views use it as the
        // unplayed marker.
        holder.contentView = root.findViewById(R.id.v_red_point);
        end = System.currentTimeMillis();
        // The frame is added to this wrapper only after every child lookup is done.
        addView(root);
        return holder;
    }

    public void applyCustomGravity(AbstractMessageView<? extends RawMessage> view, int bubbleStyle) {
        LinearLayoutCompat container = holder.container;
        // A true result means the message view has set the gravity itself, so the custom UI is
        // skipped; every view in this package that overrides configureLayout returns true.
        if (view.configureLayout(container)) return;
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if (null == customUI) return;
        int gravity = container.getGravity();
        // Keeps only the low 24 bits of bubbleStyle as the margin; for example, 0x01000010 gives
        // 0x10, which is 16.
        int margin = bubbleStyle & 0xFFFFFF;
        gravity = customUI.adjustSpacing(getDirection(), gravity, margin);
        // Vertical centring is forced back on, whatever gravity adjustSpacing returned.
        gravity |= Gravity.CENTER_VERTICAL;
        container.setGravity(gravity);
    }
}
