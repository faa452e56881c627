/*
 * Spec for group conversations, registered under ChatType.GROUP. It uses the conversation's group
 * ID as the SDK key and returns the info's target ID as is.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

/**
 * @desc: 群会话 ID规则
 */
public class GroupConversationSpec extends AbstractConversationSpec {

    private static final String TAG = "WMIMGroupConversationSpec";
    private static final boolean DEBUG = false;

    /**
     * The empty constructor still runs the superclass constructor, which registers this instance.
     */
    public GroupConversationSpec() {
    }

    @Override
    public String resolveKey(WMConversation conversation) {
        return conversation.getGroupID();
    }

    @Override
    public String getTargetId(WMIMConversationInfo conversationInfo) {
        return conversationInfo.getTargetId();
    }

    @Override
    protected int getConversationType() {
        return ChatType.GROUP;
    }
}
