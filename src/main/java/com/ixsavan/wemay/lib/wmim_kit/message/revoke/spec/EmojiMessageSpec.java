/*
 * Revoke spec for emoji messages, registered under WM_ELEM_TYPE_FACE when created. It takes the
 * message straight from the struct and wraps it in a RawEmojiMessage, giving the same message for
 * both message arguments and null for the first two, then the base adds route options.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class EmojiMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "EmojiMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getType() {
        return WMMessage.WM_ELEM_TYPE_FACE;
    }

    @Override
    protected RawMessage createRequest(WMMessage message, RevokeStruct struct) {
        return new RawEmojiMessage(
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
