/*
 * Looks up the spec registered for a conversation's type and asks it for the SDK ID, returning
 * null instead of failing.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * @desc: 会话地图解析器
 */
public final class ConversationSpecResolver {

    /**
     * Returns null for a null info, for a type with no registered spec, or when the spec throws;
     * the exception is printed and swallowed.
     */
    public static String resolveTargetId(WMIMConversationInfo conversationInfo) {
        String result = null;
        if (conversationInfo != null) {
            ConversationSpec spec = ConversationSpec.REGISTRY.get(conversationInfo.getConversationType());
            if (spec != null) {
                try {
                    result = spec.getTargetId(conversationInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String resolveKey(WMConversation conversation) {
        String result = null;
        if (conversation != null) {
            // This lookup is keyed by the SDK conversation's type, while resolveTargetId uses the
            // info's type; both use the same registry keys.
            ConversationSpec spec = ConversationSpec.REGISTRY.get(conversation.getType());
            if (spec != null) {
                try {
                    result = spec.resolveKey(conversation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
