package com.ixsavan.wemay.lib.wmim_kit.base.protocol.account;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * @desc:头像点击监听
 */
public interface AvatarListener {

    /**
     * 头像点击
     *
     * @param holder ui holder
     * @param data   message data
     */
    void onAvatarClicked(WMIMUIViewHolder holder, RawMessage data);

    /**
     * 头像长按事件
     *
     * @param holder ui holder
     * @param data   message data
     */
    void onAvatarLongClicked(WMIMUIViewHolder holder, RawMessage data);
}
