package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * Posted on the event bus when a message of this user was recalled.
 */
public interface RevokeEvent {

    RevokeResult getDeleteResult();

    /** The message as shown (source) and as the SDK answered the recall (deleted). */
    class RevokeResult {
        /**
         * source finds the shown row; deleted holds what the SDK answered for the recall.
         */
        public WMMessage source;
        public WMMessage deleted;
    }
}
