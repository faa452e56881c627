package com.ixsavan.wemay.lib.wmim_kit.base.router;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * Hands out the message an operation is about.
 */
public interface MessageSupplier {
    /**
     * The message the current operation acts on.
     */
    RawMessage getOperation();
}
