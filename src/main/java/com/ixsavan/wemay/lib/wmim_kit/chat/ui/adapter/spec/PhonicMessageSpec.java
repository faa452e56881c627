/*
 * Builds the chat list model for voice messages. create wraps the SDK and report messages in a
 * RawPhonicMessage and applies send state and routing through configure. It then picks a model by
 * sender. Constructing an instance makes it reachable in REGISTRY under WM_ELEM_TYPE_SOUND.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.PhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.RightPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 语音消息体协议 type: 4
 */
public class PhonicMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMPhonicMessageSpec";

    private static final boolean debug5 = false;

    /**
     * Order matters here: the raw message is constructed, then configured. The cast to
     * RawPhonicMessage works only if the configure chain returns that subtype.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawPhonicMessage rawPhonicMessage = (RawPhonicMessage) configure(
                new RawPhonicMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        if (rawPhonicMessage.isFromOthers()) {
            // Voice messages from others become PhonicMessage. The local user's own voice messages
            // become RightPhonicMessage.
            return new PhonicMessage(rawPhonicMessage, dataOperator);
        } else {
            return new RightPhonicMessage(rawPhonicMessage, dataOperator);
        }
    }

    /**
     * This is the REGISTRY key, read once when the base constructor registers the spec.
     */
    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_SOUND;
    }

}
