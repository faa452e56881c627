/*
 * Contract for an optional converter: prepare fills a MessagePack, filter decides whether a
 * WMMessage is handled, and toMessage turns a RawMessage into a WMMessage; MessagePack carries the
 * message, a flag and an extras map.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom;

import android.util.ArrayMap;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.Map;

public interface MessagePackConverter {

    /**
     * 准备数据用于构建消息
     */
    void prepare(MessagePack msgPack);

    /**
     * 执行过滤操作
     * @return true 处理此消息, false 不处理此消息
     */
    boolean filter(WMMessage message);

    WMMessage toMessage(RawMessage rawMessage);

    final class MessagePack {
        public WMMessage message;
        public Map<String, Object> extras;
        public boolean flag;

        /**
         * Each call starts a fresh extras map, so reusing a pack drops its earlier extras; returns
         * this for chaining.
         */
        public MessagePack setup(WMMessage message, boolean flag) {
            this.extras = new ArrayMap<>();
            this.message = message;
            this.flag = flag;
            return this;
        }
    }
}
