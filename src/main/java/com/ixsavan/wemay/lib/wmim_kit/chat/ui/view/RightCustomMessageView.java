/*
 * Shows a custom message on the end side of the chat list by handing every step to the CustomUI
 * registered with WMIMCustomUIManager, always with direction RIGHT. initView asks it for a content
 * view and adds it to the frame container. bind passes it the shared views and the message, and
 * canShow asks it whether the message is shown. detach resets it. With no CustomUI registered, no
 * content is added, bind does nothing and canShow uses the base rule.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.CustomUI;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomUIManager;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightCustomMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

public class RightCustomMessageView extends AbstractMessageView<RawCustomMessage> {

    private static final String TAG = "RightCustomMessageView";
    private static final boolean DEBUG = false;

    public RightCustomMessageView(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId, MessageContext info) {
        // Builds the end-side root wrapper around the custom right layout instead of passing a
        // plain layout id.
        super(context, new RightRootViewWrapper(context, inflater, R.layout.layout_msg_custom_r, info), inflater, layoutId, info);
    }

    @Override
    public void bind(MessagePresenter<RawCustomMessage> request) {
        super.bind(request);
        // Returns early in any display mode, with no presenter or when the lifecycle check fails,
        // so the custom UI is not bound then.
        if (editing || scrolling || selecting || disabled || null == request || !isNotLifecycle()) {
            return;
        }
        // 自定义布局绑定数据
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if(customUI != null) {
            // Binding is looked up on every call, so a CustomUI registered later is still used
            // here.
            customUI.bindView(WMIMUIViewDirection.RIGHT, views, request.getMessage());
        }
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat layout) {
        layout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return false;
    }

    @Override
    protected boolean canShow(RawCustomMessage msg) {
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if(customUI != null) {
            try {
                // 低 24 位为自定义类型
                return customUI.shouldShow(WMIMUIViewDirection.RIGHT, msg, getItemViewType() & 0xffffff);
            } catch (Exception e) {
                // An exception from shouldShow is only printed, and the base canShow decides
                // instead.
                e.printStackTrace();
            }
        }
        return super.canShow(msg);
    }

    @Override
    protected MessageObserver createHelper() {
        return new RightCustomMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_CUSTOM_RIGHT.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper wrapper, LayoutInflater inflater, int layoutId) {
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if(customUI != null) {
            // The layout id is masked the same way as the view type. A null result leaves the
            // frame container empty.
            View contentView = customUI.createView(inflater.getContext(), inflater, views, WMIMUIViewDirection.RIGHT, layoutId & 0xffffff);
            if (contentView != null) {
                this.views.frameContainer.addView(contentView);
            }
        }
    }

    @Override
    public void detach() {
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if(customUI != null) {
            // Lets the custom UI clear its right-side state before the base detach runs.
            customUI.reset(WMIMUIViewDirection.RIGHT);
        }
        super.detach();
    }

}
