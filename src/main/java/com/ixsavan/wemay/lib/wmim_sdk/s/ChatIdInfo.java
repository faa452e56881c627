/*
 * Immutable holder for a single chat id string that is set once at construction.
 */
package com.ixsavan.wemay.lib.wmim_sdk.s;

import com.ixsavan.wemay.lib.wmim_sdk.p.BaseInfo;

public class ChatIdInfo extends BaseInfo {

    private final String chatId;

    public ChatIdInfo(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

}
