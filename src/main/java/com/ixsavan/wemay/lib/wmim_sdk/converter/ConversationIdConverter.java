/*
 * Converts a BaseConversation into the conversation class of the target SDK, Rong or TIM, as a
 * MessageProcessor step. process returns the input unchanged when it already has the target class.
 * Otherwise it copies the chat type, mapping 1 to private and anything else to group. It also
 * rewrites the group and receiver ids through GetGroupId and GetAccountId. The Rong branch also
 * fills a native Rong Conversation that is handed to the builder; the TIM branch builds with null
 * and carries the sender id and extra data as well.
 */
package com.ixsavan.wemay.lib.wmim_sdk.converter;

import com.ixsavan.wemay.lib.wmim_sdk.l.BaseConversation;
import com.ixsavan.wemay.lib.wmim_sdk.network.protocol.GetAccountId;
import com.ixsavan.wemay.lib.wmim_sdk.network.protocol.GetGroupId;
import com.ixsavan.wemay.lib.wmim_sdk.r.MessageProcessor;
import com.ixsavan.wemay.lib.wmim_sdk.s.RongConversation;
import com.ixsavan.wemay.lib.wmim_sdk.tim.TimConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.SdkType;

import io.rong.imlib.model.Conversation;

public class ConversationIdConverter implements MessageProcessor {

    private static final String GROUP_ID_PATH = "/convert/groupId";

    /**
     * Maps a group id from fromType to the other SDK through GetGroupId: RONG goes to TIM and TIM
     * goes to RONG; any other fromType returns id unchanged.
     */
    private String toGroupId(String id, @SdkType.Value int fromType) {
        String transformId = id;
        switch (fromType) {
            case SdkType.RONG:
                GetGroupId getGroupId = new GetGroupId(id, fromType, SdkType.TIM);
                transformId = getGroupId.getGroupId();
                break;
            case SdkType.TIM:
                transformId = new GetGroupId(id, fromType, SdkType.RONG).getGroupId();
                break;
        }
        return transformId;
    }

    /**
     * Same mapping as toGroupId, but for account ids through GetAccountId; an unknown fromType
     * again returns id unchanged.
     */
    private String toAccountId(String id, @SdkType.Value int fromType) {
        String transformId = id;
        switch (fromType) {
            case SdkType.RONG:
                GetAccountId getAccountId = new GetAccountId(id, fromType, SdkType.TIM);
                transformId = getAccountId.getAccountId();
                break;
            case SdkType.TIM:
                transformId = new GetAccountId(id, fromType, SdkType.RONG).getAccountId();
                break;
        }
        return transformId;
    }




    @Override
    public BaseConversation process(BaseConversation message, @SdkType.Value int toType) {
        switch (toType) {
            case SdkType.RONG:
                // Already a RongConversation: the same instance comes back and no ids are
                // remapped.
                if (message instanceof RongConversation) {
                    return message;
                }

                RongConversation.Builder builder = new RongConversation.Builder();
                // Native Rong Conversation that receives the same private or group type and is
                // then passed to build.
                Conversation tim = new Conversation();

                //会话类型
                int chatType;
                // Only type 1 counts as private; 2 or any other value becomes a group, so type 3
                // also yields GROUP.
                if (1 == message.getType()) {
                    chatType = Conversation.ConversationType.PRIVATE.getValue();
                    tim.setConversationType(Conversation.ConversationType.PRIVATE);
                } else {
                    chatType = Conversation.ConversationType.GROUP.getValue();
                    tim.setConversationType(Conversation.ConversationType.GROUP);
                }

                // A Rong conversation keeps no sender or extra data.
                builder
                        .setConversationType(chatType)//会话类型
                        .setGroupId(toGroupId(message.getGroupId(), toType))//群id
                        .setTargetId(toAccountId(message.getReceiverId(),toType));//接收方
                return builder.build(tim);
            case SdkType.TIM:
                if (message instanceof TimConversation) {
                    return message;
                }

                // chatType is declared in the RONG case but stays in scope across the whole switch
                // block, so this case assigns it without declaring it; wrapping the RONG case in
                // braces would break that assignment. Type 1 stays 1, and any other value becomes
                // 2.
                TimConversation.Builder wemayBuilder = new TimConversation.Builder();

                //会话类型
                chatType = 1 == message.getType() ? 1 : 2;

                wemayBuilder
                        .setType(chatType)//会话类型
                        .setGroupId(toGroupId(message.getGroupId(), toType))//群id
                        .setReceiverId(toAccountId(message.getReceiverId(),toType))//接收方
                        .setSenderId(message.getSenderId())//发送方
                        .setExtra(message.getExtra());//会话扩展数据

                // Unlike the Rong branch, no native conversation is prepared here, so build is
                // passed null.
                return wemayBuilder.build(null);
            // An unknown toType yields null, so callers must handle a null conversation.
            default:
                return null;
        }
    }





}
