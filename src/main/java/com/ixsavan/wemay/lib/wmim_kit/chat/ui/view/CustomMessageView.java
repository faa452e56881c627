/*
 * Holder for custom messages whose content, visibility and binding are handed to the CustomUI
 * registered in WMIMCustomUIManager, always with the LEFT direction; with no CustomUI it shows
 * only the base parts. initView puts the view the CustomUI creates into the message frame, bind
 * fills it after the base bind, and detach resets the CustomUI before the base unsubscribes.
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
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.CustomMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter.MessagePresenter;

/**
 * 定制消息
 */
public class CustomMessageView extends AbstractMessageView<RawCustomMessage> {
    private static final String TAG = "CustomMessageView";
    private static final boolean DEBUG = false;

    public CustomMessageView(Context context, LayoutInflater inflater, ViewGroup containerView, int direction, MessageContext pageInfo) {
        super(context, inflater, R.layout.layout_msg_custom, containerView, direction, pageInfo);
    }

    @Override
    protected boolean configureLayout(LinearLayoutCompat messageBody) {
        int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        messageBody.setGravity(gravity);
        return false;
    }

    @Override
    protected boolean canShow(RawCustomMessage message) {
        CustomUI custom = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if (null != custom) {
            try {
                // The mask keeps the low 24 bits of the view type, e.g. 0x02000005 gives 5; an
                // exception falls back to the base answer, true.
                return custom.shouldShow(WMIMUIViewDirection.LEFT, message, this.getItemViewType() & 0x00FFFFFF);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return super.canShow(message);
    }

    @Override
    protected MessageObserver createHelper() {
        return new CustomMessageViewModel(this);
    }

    @Override
    public int getMessageType() {
        return MessageType.MSG_CUSTOM.getValue();
    }

    @Override
    protected void initView(Context context, RootViewWrapper innerView, LayoutInflater inflater, int direction) {
        CustomUI custom = WMIMCustomUIManager.INSTANCE.getCustomUI();

        if (null != custom) {
            // Runs from the base constructor, so views is set but pageInfo is still null; the same
            // 24-bit mask applies to direction, and a null view leaves the frame empty.
            View uiLayout = custom.createView(inflater.getContext(), inflater, this.views, WMIMUIViewDirection.LEFT, direction & 0x00FFFFFF);
            if (null != uiLayout) {
                this.views.frameContainer.addView(uiLayout);
            }
        }
    }

    @Override
    public void detach() {
        CustomUI custom = WMIMCustomUIManager.INSTANCE.getCustomUI();

        if (null != custom) {
            // Runs before super.detach, so the reset comes before unsubscribing and cancelling the
            // observer.
            custom.reset(WMIMUIViewDirection.LEFT);
        }

        super.detach();
    }

    @Override
    public void bind(MessagePresenter<RawCustomMessage> presenter) {
        super.bind(presenter);
        // The base bind returns early on these same checks, so they are repeated here to skip the
        // custom binding too.
        if (editing || scrolling || selecting || disabled || presenter == null) {
            // 编辑状态不处理
            return;
        }
        boolean ignoreLifecycle = this.isNotLifecycle();
        // Custom binding is skipped under the same lifecycle condition that skips the base parts.
        if (!ignoreLifecycle) return;

        CustomUI custom = WMIMCustomUIManager.INSTANCE.getCustomUI();
        if (null != custom) {
            custom.bindView(WMIMUIViewDirection.LEFT, this.views, presenter.getMessage());
        }
    }
}
