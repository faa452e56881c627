/*
 * Builds the chat list model for image messages. create wraps the SDK and report messages in a
 * RawImageMessage and attaches send state and routing via configure. The sender then decides which
 * of two model classes is returned. REGISTRY maps WM_ELEM_TYPE_IMAGE to an instance.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.ImageMessage2;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.RightImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 图片消息体协议 type: 3
 */
public class ImageMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMImageMessageSpec";

    private static final boolean debug4 = false;

    /**
     * The raw message is created before configure runs. The cast to RawImageMessage requires the
     * configure chain to keep that subtype.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawImageMessage rawImageMessage = (RawImageMessage) configure(
                new RawImageMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        if (rawImageMessage.isFromOthers()) {
            // A message from others becomes ImageMessage2. The local user's own image becomes
            // RightImageMessage.
            return new ImageMessage2(rawImageMessage, dataOperator);
        } else {
            return new RightImageMessage(rawImageMessage, dataOperator);
        }
    }

    /**
     * The base constructor reads this once to choose the REGISTRY slot.
     */
    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_IMAGE;
    }

}
