package com.ixsavan.wemay.lib.wmim_kit.base.protocol.common;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * Extends the SDK MessageListener with send-lifecycle, delete, revoke and conversation events.
 * Every method must return void, because the proxy always returns null.
 */
public interface CommonMessageCallback extends MessageListener {

    /**
     * 消息发送失败
     *
     * @param struct 消息发送附带数据
     * @param data   包含了消息发送的业务信息
     * @param code   错误码
     * @param desc   错误信息
     */
    void onError2(SendStruct struct, RawMessage data, int code, String desc);

    /**
     * 消息删除
     */
    void onReceiveMessageDeleted(Object msg);

    /**
     * 消息发送成功
     *
     * @param struct 消息发送附带数据
     * @param data   包含了消息发送的业务信息
     * @param msg    发送成功的消息体
     */
    void onSuccess3(SendStruct struct, RawMessage data, WMMessage msg);

    /**
     * 事件撤回本地更新
     */
    void onReceiveMessageRevokedSelf(Object msg);

    /**
     * 开始发送消息
     *
     * @param struct 消息发送附带数据
     * @param data   包含了消息发送的业务信息
     */
    void onSend(SendStruct struct, RawMessage data);

    /**
     * 消息发送进度
     *
     * @param struct   消息发送附带数据
     * @param data     包含了消息发送的业务信息
     * @param progress 消息发送进度
     */
    void onProgress(SendStruct struct, RawMessage data, int progress);

    /**
     * 会话状态刷新
     *
     * @param info         会话信息
     * @param conversation 会话
     */
    void onConversationUpdated(WMIMConversationInfo info, WMConversation conversation);
}
