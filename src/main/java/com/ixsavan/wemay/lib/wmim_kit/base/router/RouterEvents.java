package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * Posted on the event bus when a message was deleted from the conversation.
 */
public interface RouterEvents {

    /**
     * The shown message and the SDK's deleted copy travel together, so receivers can match the row
     * by source.
     */
    DeleteEventData getDeleteResult();

    /** The message as shown (source) and as the SDK answered the deletion (deleted). */
    class DeleteEventData {
        public WMMessage source;
        public WMMessage deleted;

        public DeleteEventData(WMMessage source, WMMessage deleted) {
            this.source = source;
            this.deleted = deleted;
        }
    }
}
