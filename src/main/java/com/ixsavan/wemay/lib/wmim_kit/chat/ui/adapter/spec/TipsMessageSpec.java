/*
 * Builds the model for messages registered under type -2. create wraps the input in a
 * RawTipsMessage, applies send state and routing via configure, and returns a TipsMessage for
 * every message.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.TipsMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 提示消息体协议 type: -2
 */
public class TipsMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMTipsMessageSpec";

    private static final boolean debug8 = false;

    /**
     * No sender check is made, so every message of this type gets the same model class. The cast
     * after configure requires the chain to yield a RawTipsMessage.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawTipsMessage rawTipsMessage = (RawTipsMessage) configure(
                new RawTipsMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */

        return new TipsMessage(rawTipsMessage, dataOperator);
    }

    @Override
    protected int getType() {
        // Because this is a literal negative key instead of an SDK constant, this spec is found
        // with REGISTRY.get(-2).
        return -2;
    }

}
