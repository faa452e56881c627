/*
 * Spec for private conversations, registered under ChatType.PRIVATE. Unlike the group and chat
 * room specs, it takes the SDK key from the conversation's user ID. It returns the info's target
 * ID unchanged.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

/**
 * @desc: 私聊会话ID规则
 */
public class PrivateConversationSpec extends AbstractConversationSpec {

    private static final String TAG = "WMIMPrivateConversationSpec";
    private static final boolean DEBUG = false;

    /**
     * The superclass constructor registers this instance.
     */
    public PrivateConversationSpec() {
    }

    @Override
    public String resolveKey(WMConversation conversation) {
        return conversation.getUserID();
    }

    @Override
    public String getTargetId(WMIMConversationInfo conversationInfo) {
        return conversationInfo.getTargetId();
    }

    @Override
    protected int getConversationType() {
        return ChatType.PRIVATE;
    }
}
