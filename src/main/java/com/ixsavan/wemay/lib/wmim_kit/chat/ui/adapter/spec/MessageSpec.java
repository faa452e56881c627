/*
 * Declares the contract for turning an SDK message into a chat list model. It also holds the
 * shared REGISTRY, which maps a message type to the spec that builds it.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 消息体协议接口
 */
public interface MessageSpec {

    /**
     * 消息协议注册器
     * 列举当前库已登记的消息协议
     * */
    SparseArray<MessageSpec> REGISTRY = new SparseArray<>();

    /**
     * Implementations receive the message and a report message, the send state and routing structs
     * to attach, and the list data operator passed on to the created model.
     */
    AbstractMessage<? extends RawMessage> create(
            MessageContext messageContext,
            WMMessage wmMessage,
            WMMessage reportWmMessage,
            MessageSendState sendState,
            SendStruct sendStruct,
            RevokeStruct revokeStruct,
            MessageListDataOperator dataOperator
    );

}
