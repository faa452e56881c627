/*
 * Builds the chat list model for plain text messages. create wraps the SDK and report messages in
 * a RawTextMessage and applies send state and routing through configure. It then picks a model
 * class by sender. REGISTRY maps WM_ELEM_TYPE_TEXT to an instance once one is constructed.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.RightTextMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.TextMessage2;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 纯文本消息体协议 type: 1
 */
public class TextMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMTextMessageSpec";

    private static final boolean debug7 = false;

    /**
     * The raw message is constructed and then configured. The cast to RawTextMessage relies on the
     * configure chain returning that subtype.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawTextMessage rawTextMessage = (RawTextMessage) configure(
                new RawTextMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        if (rawTextMessage.isFromOthers()) {
            // Text from others becomes TextMessage2. The local user's own text becomes
            // RightTextMessage.
            return new TextMessage2(rawTextMessage, dataOperator);
        } else {
            return new RightTextMessage(rawTextMessage, dataOperator);
        }
    }

    /**
     * The base constructor reads this once as the REGISTRY key.
     */
    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_TEXT;
    }

}
