package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * Posted on the event bus with a message's upload progress (percent).
 */
public interface MessageProgressListener {

    RawMessage getMessage();

    /**
     * Upload progress for getMessage(), in percent.
     */
    int progress();
}
