/*
 * Wraps one RawMessage, given at construction, as a MessageProvider; getOperation returns that
 * same reference on every call, null included.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageProvider;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

// Provides one fixed message.
public final class WrappedMessageProvider implements MessageProvider {

    public final RawMessage message;

    public WrappedMessageProvider(RawMessage message) {
        this.message = message;
    }

    @Override
    public final RawMessage getOperation() {
        return message;
    }

}
