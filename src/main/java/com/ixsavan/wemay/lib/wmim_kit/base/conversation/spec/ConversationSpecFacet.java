/*
 * Static entry point for ID resolution. Loading it first makes sure the private, group and chat
 * room specs exist, and each lookup is then delegated to ConversationSpecResolver.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

/**
 * @desc: MIDDLEWARE 会话地图
 */
public abstract class ConversationSpecFacet {

    private static final String TAG = "WMIMConversationSpecFacet";
    private static final boolean DEBUG = false;

    private ConversationSpecFacet() {

    }

    static {
        // Creating each spec registers it, and this runs only when this class is first
        // initialized. Until then, callers that use ConversationSpecResolver directly find an
        // empty registry and get null.
        new PrivateConversationSpec();
        new GroupConversationSpec();
        new ChatRoomConversationSpec();
    }

    public static String resolveTargetId(WMIMConversationInfo conversationInfo) {
        return ConversationSpecResolver.resolveTargetId(conversationInfo);
    }

    public static String resolveKey(WMConversation conversation) {
        return ConversationSpecResolver.resolveKey(conversation);
    }
}
