/*
 * Gives each message access to its conversation, the conversation's info, a key and a shared view
 * cache pool.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache.ViewCachePool;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

public interface MessageContext {
    WMConversation getSession();

    WMIMConversationInfo getConversationInfo();

    String getKey();

    ViewCachePool getCache();
}
