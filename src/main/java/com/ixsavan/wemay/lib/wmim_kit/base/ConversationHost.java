/*
 * Contract for a screen that hands out its MessageContext and loads message history starting from
 * a given message, returning the results through a callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.List;

public interface ConversationHost {
    MessageContext getConversationProvider();

    /**
     * 查询消息
     * @param startMessage 开始查询的位置
     * @param callback 查询结果回调
     */
    void queryMessages(WMMessage startMessage, ValueCallback2<List<WMMessage>> callback);
}
