/*
 * Receives new messages as WMMessage, while updates and revocations arrive as untyped Object
 * payloads.
 */
package com.ixsavan.wemay.lib.wmim_sdk.callback;

import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public interface MessageListener {
    void onMessageReceived(WMMessage message);
    void onMessageUpdated(Object message);
    void onMessageRevoked(Object timMessageLocator);
}
