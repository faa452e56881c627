package com.ixsavan.wemay.lib.wmim_kit.message;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.List;

/**
 * List callback that adds onResult, which reports a WMConversation alongside the List<WMMessage> value
 * callbacks.
 */
public interface MessageListListener extends ValueCallback2<List<WMMessage>> {


    /**
     * 回调结果
     *
     * @param result 结果对象
     */
    void onResult(WMConversation result);
}
