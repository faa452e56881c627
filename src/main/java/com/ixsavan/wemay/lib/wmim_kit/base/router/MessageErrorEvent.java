package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * Posted on the event bus when a message failed to send.
 */
public class MessageErrorEvent {

    private final RawMessage message;

    /**
     * Carries the message whose send failed; nothing else about the failure.
     */
    public MessageErrorEvent(RawMessage message) {
        this.message = message;
    }

    public RawMessage getMessage() {
        return message;
    }
}
