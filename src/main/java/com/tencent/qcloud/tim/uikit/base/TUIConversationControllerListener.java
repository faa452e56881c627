package com.tencent.qcloud.tim.uikit.base;

/**
 * How the app's messages read in a conversation list.
 */
public interface TUIConversationControllerListener {
    /** The text of the last message, or null when it is not the app's. */
    CharSequence getConversationDisplayString(IBaseInfo info);
}
