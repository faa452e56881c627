/*
 * Wraps one RawMessage, given at construction, as a MessageSupplier; getOperation returns that
 * same reference on every call, null included.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSupplier;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

// Supplies one fixed message.
public final class WrappedMessageSupplier implements MessageSupplier {
    public final RawMessage message;

    public WrappedMessageSupplier(RawMessage message) {
        this.message = message;
    }

    @Override
    public final RawMessage getOperation() {
        return message;
    }
}
