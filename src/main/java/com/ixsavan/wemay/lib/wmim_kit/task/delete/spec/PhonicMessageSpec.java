/*
 * Spec for WM_ELEM_TYPE_SOUND: creating one registers it in MessageSpec.REGISTRY under that key.
 * build wraps the struct's message, unchanged, in a RawPhonicMessage, and the base class then
 * applies the struct's route options to it.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class PhonicMessageSpec extends AbstractMessageSpec {

    private static final String TAG = "PhonicMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getMessageType() {
        return WMMessage.WM_ELEM_TYPE_SOUND;
    }

    @Override
    protected WMMessage extractMessage(RevokeStruct struct) {
        return struct.getMessage();
    }

    @Override
    protected RawMessage buildSpec(WMMessage message, RevokeStruct struct) {
        return new RawPhonicMessage(null, null, struct, message, message);
    }
}
