/*
 * Revoke spec for sound messages, registered under WM_ELEM_TYPE_SOUND when instantiated. It wraps
 * the message held by the struct in a RawPhonicMessage, using that message for both message
 * arguments and null for the first two, and inherits the route-option step.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class PhonicMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "PhonicMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_SOUND;
    }

    @Override
    protected RawMessage createRequest(WMMessage message, RevokeStruct struct) {
        return new RawPhonicMessage(
                null,
                null,
                struct,
                message,
                message
        );
    }

    @Override
    protected WMMessage extractMessage(RevokeStruct struct) {
        return struct.getMessage();
    }
}
