package com.ixsavan.wemay.lib.wmim_kit.base.protocol.common;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * @desc:ui事件监听
 */
public interface MessageUiListener {

    /**
     * 消息点击
     *
     * @param holder ui holder
     * @param data   message data
     */
    void onMessageClicked(WMIMUIViewHolder holder, RawMessage data);

    /**
     * 消息长按事件
     *
     * @param holder ui holder
     * @param data   message data
     */
    void onMessageLongClicked(WMIMUIViewHolder holder, RawMessage data);
}
