/*
 * Enum singleton that forwards preparation, conversion and filtering to one optional
 * MessagePackConverter. With no converter installed each call has a fixed default: prepareMessage
 * returns the pack untouched, toWMMessage returns null and filterMessage returns true, so every
 * message is kept.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public enum WMIMCustomMessageManager {
    INSTANCE;

    private static final String TAG = "WMIMCustomMessageManager";
    private static final boolean DEBUG = false;

    private MessagePackConverter mMessagePackConverter;

    public MessagePackConverter.MessagePack prepareMessage(MessagePackConverter.MessagePack msgPack) {
        if (mMessagePackConverter != null)
            mMessagePackConverter.prepare(msgPack);
        return msgPack;
    }

    public WMMessage toWMMessage(RawMessage rawMessage) {
        return (mMessagePackConverter != null) ? mMessagePackConverter.toMessage(rawMessage) : null;
    }

    public boolean filterMessage(WMMessage message) {
        return (mMessagePackConverter != null) ? mMessagePackConverter.filter(message) : true;
    }


    /**
     * Replaces any earlier converter; passing null brings back the defaults.
     */
    public void setMessagePackConverter(MessagePackConverter messagePackConverter) {
        this.mMessagePackConverter = messagePackConverter;
    }
}
