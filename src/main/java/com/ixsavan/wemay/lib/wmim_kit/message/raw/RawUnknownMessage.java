/*
 * The fallback message type with no behaviour of its own. It forwards its constructor arguments to
 * RawMessage and inherits onBind and onClick, which do nothing.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public final class RawUnknownMessage extends RawMessage {
    private static final boolean DEBUG = false;
    private static final String  TAG   = "RawUnknownMessage";

    public RawUnknownMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, WMMessage message, WMMessage sourceMessage) {
        super(owner, router, routeOptions, message, sourceMessage);
    }
}
