/*
 * Builds the chat list model for emoji messages. create wraps the SDK and report messages in a
 * RawEmojiMessage and sets send state and routing through configure. It then chooses between two
 * model classes by sender. Lookups reach this spec through REGISTRY under WM_ELEM_TYPE_FACE.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.EmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.RightEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * desc: 表情消息体协议 type: 8
 */
public class EmojiMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "WMIMEmojiMessageSpec";

    private static final boolean debug3 = false;

    /**
     * Construction comes before configure. The cast to RawEmojiMessage depends on the configure
     * chain returning that subtype.
     */
    @Override
    public AbstractMessage<? extends RawMessage> create(MessageContext messageContext, WMMessage wmMessage, WMMessage reportWmMessage, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, MessageListDataOperator dataOperator) {

        /* ====================================
         原始消息转换、配置参数
         ==================================== */
        RawEmojiMessage rawEmojiMessage = (RawEmojiMessage) configure(
                new RawEmojiMessage(messageContext, sendStruct, revokeStruct, wmMessage, reportWmMessage),
                sendState, sendStruct, revokeStruct
        );

        /* ====================================
         消息实体封装
         ==================================== */
        if (rawEmojiMessage.isFromOthers()) {
            // When isFromOthers is true the result is EmojiMessage; otherwise it is
            // RightEmojiMessage. Both receive the same dataOperator.
            return new EmojiMessage(rawEmojiMessage, dataOperator);
        } else {
            return new RightEmojiMessage(rawEmojiMessage, dataOperator);
        }
    }

    /**
     * This value is the REGISTRY key, read by the base constructor at registration.
     */
    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_FACE;
    }

}
