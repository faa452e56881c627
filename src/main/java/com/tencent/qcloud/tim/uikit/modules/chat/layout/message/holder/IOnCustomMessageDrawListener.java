package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Draws one of the app's custom messages into a chat row.
 */
public interface IOnCustomMessageDrawListener {
    /**
     * Gets the row to draw into and the message it shows.
     */
    void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position);
}
