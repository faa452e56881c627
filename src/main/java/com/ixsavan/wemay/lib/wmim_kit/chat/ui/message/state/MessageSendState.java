/*
 * Send status of a message: still sending, failed, or succeeded.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state;

@SuppressWarnings("unused")
public enum MessageSendState {
    /**
     * 消息正在发送
     */
    SEND,
    /**
     * 消息发送失败
     */
    FAIL,
    /**
     * 消息发送成功
     */
    SUCCESS
}
