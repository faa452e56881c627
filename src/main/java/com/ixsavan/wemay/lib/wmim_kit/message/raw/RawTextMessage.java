/*
 * A message type for text. Binding does nothing, and a click resends the wrapped display message
 * through SendMessageUtils.sendTextMessageFlagged with the flag set to true.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public final class RawTextMessage extends RawMessage {
    private static final boolean DEBUG = false;
    private static final String  TAG   = "RawTextMessage";

    public RawTextMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, WMMessage message, WMMessage sourceMessage) {
        super(owner, router, routeOptions, message, sourceMessage);
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onClick() {
        // Passes the display message rather than the source message.
        SendMessageUtils.sendTextMessageFlagged(getMessage(), true);
    }
}
