package com.ixsavan.wemay.lib.wmim_kit.base.router;

/**
 * Asks the chat footer, over the event bus, to send what its input holds.
 */
public class TriggerSendEvent {
}
