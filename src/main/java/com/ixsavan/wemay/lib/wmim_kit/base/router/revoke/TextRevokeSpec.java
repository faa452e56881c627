/*
 * Revokes messages keyed by WMMessage.WM_ELEM_TYPE_TEXT. Constructing it registers it under that
 * key, and each revoke call wraps the message in a new TextRevokeStruct.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.TextRevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class TextRevokeSpec extends AbstractRevokeSpec {
    private static final String TAG = "RevokeTextMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getRevokeType() {
        return WMMessage.WM_ELEM_TYPE_TEXT;
    }

    @Override
    protected RevokeStruct createHandler(WMMessage message) {
        return new TextRevokeStruct(message);
    }
}
