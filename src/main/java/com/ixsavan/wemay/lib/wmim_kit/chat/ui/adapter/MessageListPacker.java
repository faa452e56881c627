/*
 * Converts SDK messages into displayable list items. A static block constructs each built-in
 * MessageSpec once. Every later path takes a spec from MessageSpec.REGISTRY, using the element
 * type for real messages or a fixed value for error, spare and extra items, and falls back to
 * CustomMessageSpec when nothing is registered. packMessage first passes the source to
 * WMIMCustomMessageManager through one shared MessagePack, and only an unflagged pack with a
 * message becomes a real item; other outcomes, exceptions included, give the error item.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.MessagePackConverter;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomMessageManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.CustomMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.EmojiMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.ImageMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.MessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.PhonicMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.SpareMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.TextMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.TipsMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.spec.UnknownMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.UnknownMessage2;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageListPacker {
    private static final String TAG = "MessageListPacker";
    private final static boolean DEBUG = false;
    
    private static final MessagePackConverter.MessagePack defaultResult;
    
    static {
        // instantiate the built-in message specs
        new UnknownMessageSpec();
        new SpareMessageSpec();
        new TipsMessageSpec();
        new TextMessageSpec();
        new PhonicMessageSpec();
        new ImageMessageSpec();
        new EmojiMessageSpec();
        new CustomMessageSpec();
        
        // One MessagePack serves the whole class: packMessage re-runs setup on it for each
        // message, so its flag, message and extras reflect only the latest call.
        defaultResult = new MessagePackConverter.MessagePack();
    }
    
    /**
     * 添加尾部占位消息
     */
    public static void addSpareMessage(final List<AbstractMessage<? extends RawMessage>> result, final MessageListDataOperator target) {
        // Keeps at most one spare at the end: if the last item is already a spare, nothing is
        // added, so repeated calls do not stack spares.
        if (isSpareAtEnd(result)) {
            return;
        }
        if (result != null) {
            AbstractMessage<? extends RawMessage> spare = createSpareMessage(target);
            result.add(spare);
            // onCreate runs after the item is in the list, the same order packAll uses.
            spare.onCreate();
        }
    }
    
    /**
     * 判断尾部是否占位消息
     */
    public static boolean isSpareAtEnd(List<AbstractMessage<? extends RawMessage>> list) {
        // Null and empty lists give count 0 and report no spare, and only the last item is
        // examined. For a list of three whose third item has the MSG_SPARE type value, this
        // returns true.
        int count = list == null ? 0 : list.size();
        boolean found = false;
        if (count > 0) {
            AbstractMessage<? extends RawMessage> last = list.get(count - 1);
            int spareVal = MessageType.MSG_SPARE.getValue();
            int lastVal = last.getTypeValue();
            if (spareVal == (lastVal)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * 封装显示需要的消息
     *
     * @param rawMessage 消息指令
     * @param target 数据处理入口
     * @return 消息
     */
    public static AbstractMessage<? extends RawMessage> packFromMessage(MessageContext config, final RawMessage rawMessage, final MessageListDataOperator target, Map<String, Object> extras) {
        AbstractMessage<? extends RawMessage> result = null;
        // Defaults to SUCCESS so the error item still has a state if rawMessage itself fails; a
        // null rawMessage, for example, throws at getSourceMessage and yields an error item in
        // state SUCCESS.
        MessageSendState state = MessageSendState.SUCCESS;
        try {
            WMMessage source = rawMessage.getSourceMessage();
            state = rawMessage.getSendState();
            result = packMessage(config, source, state, rawMessage.getRouter(), rawMessage.getRouteOptions(), target);
        } catch (Exception e) {
            e.printStackTrace();
            // packMessage catches its own failures, so this catch mainly covers the rawMessage
            // accessors; state keeps whatever was read before the throw.
            result = createErrorMessage(config, state, target);
        }
        return result;
    }

    /**
     * 封装显示需要的消息
     * @param message 消息对象
     * @param target 数据处理入口
     * @return 消息
     */
    public static AbstractMessage<? extends RawMessage> packRaw(MessageContext config, final WMMessage message, final MessageListDataOperator target) {
        return packMessage(config, message, MessageSendState.SUCCESS, null, null, target);
    }

    /**
     * 封装显示需要的消息
     * @param source 消息源
     * @param sendState 发送状态
     * @param sendStruct 发送操作
     * @param revokeStruct 撤回操作
     * @param target 数据处理入口
     * @return 消息
     */
    public static AbstractMessage<? extends RawMessage> packMessage(MessageContext config, final WMMessage source, MessageSendState sendState, SendStruct sendStruct, RevokeStruct revokeStruct, final MessageListDataOperator target) {
        // Built up front as the fallback, so a rejected pack or any exception below returns the
        // error item.
        AbstractMessage<? extends RawMessage> result = createErrorMessage(config, sendState, target);
        try {
            // 前置检查
            MessagePackConverter.MessagePack check = defaultResult;
            // setup refills the shared pack for this source before the manager works on it; a set
            // flag or a null message means no normal item is built.
            WMIMCustomMessageManager.INSTANCE.prepareMessage(check.setup(source, false));
            if (!check.flag && (check.message != null)) {
                // The original source and the manager's message are passed separately, and the
                // spec is picked from the manager's message.
                result = buildMessage(config, source, check.message, sendState, sendStruct, revokeStruct, target, check.extras);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static List<AbstractMessage<? extends RawMessage>> packAll(MessageContext config, final List<WMMessage> messages, final MessageListDataOperator target) {
        List<AbstractMessage<? extends RawMessage>> result = new ArrayList<>();
        if (messages != null && !messages.isEmpty()) {
            for (WMMessage each : messages) {
                AbstractMessage<? extends RawMessage> temp = packMessage(config, each, MessageSendState.SUCCESS, null, null, target);
                // Null and UnknownMessage2 items are dropped, so the result can be shorter than
                // the input, and onCreate runs only for kept items.
                if (temp != null && !(temp instanceof UnknownMessage2)) {
                    result.add(temp);
                    temp.onCreate();
                }
            }
        }
        return result;
    }
    
    private static AbstractMessage<? extends RawMessage> buildMessage(MessageContext config, WMMessage source, WMMessage dto, MessageSendState sendState,
                                                                      SendStruct sendStruct, RevokeStruct revokeStruct,
                                                                      final MessageListDataOperator target, Map<String, Object> extras) {
        AbstractMessage<? extends RawMessage> result = null;
        try {
            // The spec is chosen by the element type of dto, not of source.
            final MessageSpec spec = MessageSpec.REGISTRY.get(dto.getMessage().getElemType());
            result = (spec == null ? new CustomMessageSpec() : spec).create(config, source, dto, sendState, sendStruct, revokeStruct, target);
        } catch (Exception e) {
            e.printStackTrace();
            // A spec that throws is replaced by the error item, which then receives the extras
            // below.
            result = createErrorMessage(config, sendState, target);
        }
        RawMessage rawMessage = result.getValue();
        // The pack's extras are attached to the RawMessage inside the item, the error item
        // included.
        rawMessage.setExtras(extras);
        return result;
    }

    private static AbstractMessage<? extends RawMessage> buildFromType(WMMessage source, WMMessage dto, int messageType, final MessageListDataOperator target, Map<String, Object> extras) {
        AbstractMessage<? extends RawMessage> result = null;
        MessageSendState sendState = MessageSendState.SUCCESS;
        try {
            final MessageSpec spec = MessageSpec.REGISTRY.get(messageType);
            // Items built here get no MessageContext, send or revoke structs, and always the
            // SUCCESS state.
            result = (spec == null ? new CustomMessageSpec() : spec).create(null, source, dto, sendState, null, null, target);
        } catch (Exception e) {
            e.printStackTrace();
            result = createErrorMessage(null, sendState, target);
        }
        result.getValue().setExtras(extras);
        return result;
    };
    
    public static AbstractMessage<? extends RawMessage> createErrorMessage(MessageContext config, MessageSendState sendState, MessageListDataOperator target) {
        // The error item comes from the spec registered under -1 and is built with no source or
        // content message.
        final MessageSpec spec = MessageSpec.REGISTRY.get(-1);
        return spec.create(config, null, null, sendState, null, null, target);
    }

    public static AbstractMessage<? extends RawMessage> createSpareMessage(final MessageListDataOperator target) {
        // Spare items use the spec under -3, with no message and no extras.
        return buildFromType(null, null, -3, target, null);
    };
    
    public static AbstractMessage<? extends RawMessage> buildWithExtra(WMMessage source, WMMessage dto, final MessageListDataOperator target, Map<String, Object> extras) {
        // Items built here use the spec under -2 and carry the caller's source, content and
        // extras.
        return buildFromType(source, dto, -2, target, extras);
    }
}
