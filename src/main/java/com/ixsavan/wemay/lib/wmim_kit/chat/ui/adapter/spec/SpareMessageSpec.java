/*
 * Builds the model for messages registered under type -3. create wraps the input in a
 * RawSpareMessage, applies send state and routing via configure, and returns a SpareMessage for
 * every message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.SpareMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 备用消息体协议 type: -3
 */
public class SpareMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMSpareMessageSpec";

    private static final boolean debug6 = false;

    /**
     * No isFromOthers check is made, so sent and received messages share one model class. The cast
     * after configure requires the chain to yield a RawSpareMessage.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawSpareMessage rawSpareMessage = (RawSpareMessage) configure(
                new RawSpareMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */

        return new SpareMessage(rawSpareMessage, dataOperator);
    }

    @Override
    protected int getType() {
        // Because this is a literal negative key rather than an SDK constant, lookups for this
        // spec use REGISTRY.get(-3).
        return -3;
    }

}
