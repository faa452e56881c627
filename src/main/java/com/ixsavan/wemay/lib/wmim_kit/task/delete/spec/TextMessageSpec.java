/*
 * Spec for WM_ELEM_TYPE_TEXT: creating one registers it in MessageSpec.REGISTRY under that key.
 * build wraps the struct's message, unchanged, in a RawTextMessage, and the base class then
 * applies the struct's route options to it.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class TextMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "TextMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getMessageType() {
        return WMMessage.WM_ELEM_TYPE_TEXT;
    }

    @Override
    protected WMMessage extractMessage(RevokeStruct struct) {
        return struct.getMessage();
    }

    @Override
    protected RawMessage buildSpec(WMMessage message, RevokeStruct struct) {
        return new RawTextMessage(null, null, struct, message, message);
    }
}
