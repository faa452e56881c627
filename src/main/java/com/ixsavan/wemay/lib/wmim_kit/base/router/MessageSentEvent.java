package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * Posted on the event bus when a message went out for sending (its row is shown).
 */
public class MessageSentEvent {

    private final RawMessage message;

    /**
     * Posted when the message is handed off, before success or failure is known.
     */
    public MessageSentEvent(RawMessage message) {
        this.message = message;
    }

    public RawMessage getMessage() {
        return message;
    }
}
