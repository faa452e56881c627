/*
 * Builds the chat list model for custom-type messages. create wraps the SDK message and its report
 * message in a RawCustomMessage and applies send state and routing through configure. It then
 * picks a model class by sender. Once an instance is constructed, REGISTRY returns it for
 * WM_ELEM_TYPE_CUSTOM.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.CustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.RightCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 自定义消息体协议 type: 2
 */
public class CustomMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMCustomMessageSpec";

    private static final boolean debug2 = false;

    /**
     * The raw message is built first and then configured. The cast back to RawCustomMessage holds
     * only if the configure chain yields that same type. sendStruct and revokeStruct are passed
     * both to the constructor and to configure.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(
            MessageContext messageContext,
            WMMessage wmMessage,
            WMMessage reportWmMessage,
            MessageSendState sendState,
            SendStruct sendStruct,
            RevokeStruct revokeStruct,
            MessageListDataOperator dataOperator
    ) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawCustomMessage rawCustomMessage = (RawCustomMessage) configure(
                new RawCustomMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        if (rawCustomMessage.isFromOthers()) {
            // Messages from others become CustomMessage. Anything else, meaning the local user's
            // own messages, falls through to RightCustomMessage.
            return new CustomMessage(rawCustomMessage, dataOperator);
        } else {
            return new RightCustomMessage(rawCustomMessage, dataOperator);
        }
    }

    /**
     * The base constructor reads this value once and uses it as the REGISTRY key.
     */
    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_CUSTOM;
    }
}
