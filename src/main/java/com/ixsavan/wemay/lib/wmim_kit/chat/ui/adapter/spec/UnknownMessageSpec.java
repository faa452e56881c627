/*
 * Builds the model for messages registered under type -1. create wraps the input in a
 * RawUnknownMessage, applies send state and routing through configure, and returns an
 * UnknownMessage2 for every message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.UnknownMessage2;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 未知类型的消息体协议 type: -1
 */
public class UnknownMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMUnknownMessageSpec";

    private static final boolean debug9 = false;

    /**
     * Sender direction is not checked, so sent and received messages share one model class. The
     * cast after configure depends on the chain yielding a RawUnknownMessage.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawUnknownMessage rawUnknownMessage = (RawUnknownMessage) configure(
                new RawUnknownMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        return new UnknownMessage2(rawUnknownMessage, dataOperator);
    }

    @Override
    protected int getType() {
        // Because this is a literal negative key rather than an SDK constant, this spec is found
        // with REGISTRY.get(-1).
        return -1;
    }

}
