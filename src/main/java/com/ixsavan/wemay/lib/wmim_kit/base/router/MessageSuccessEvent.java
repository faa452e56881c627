package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * Posted on the event bus when a message was sent.
 */
public class MessageSuccessEvent {

    private final RawMessage message;

    /**
     * Carries the sent message; a failed send is posted as MessageErrorEvent instead.
     */
    public MessageSuccessEvent(RawMessage message) {
        this.message = message;
    }

    public RawMessage getMessage() {
        return message;
    }
}
