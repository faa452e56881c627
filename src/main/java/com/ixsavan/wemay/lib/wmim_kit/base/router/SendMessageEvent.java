package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;

/**
 * Asks the message manager, over the event bus, to send a prepared struct.
 */
public class SendMessageEvent {

    private final SendStruct spec;

    /**
     * The struct is sent as given, so finish building it before posting.
     */
    public SendMessageEvent(SendStruct spec) {
        this.spec = spec;
    }

    public SendStruct getSpec() {
        return spec;
    }
}
