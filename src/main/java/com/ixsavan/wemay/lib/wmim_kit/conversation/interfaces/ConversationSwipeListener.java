/*
 * Callbacks for a row's swipe actions, each given the row's position and its ConversationInfo.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces;

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;

/**
 * Actions of a row's swipe menu.
 */
public interface ConversationSwipeListener {
    void onDelete(int position, ConversationInfo info);

    void onTop(int position, ConversationInfo info);
}
