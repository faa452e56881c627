/*
 * Registers under key -2 and supplies no struct. For this spec, revoke returns at once, with no
 * callback invoked and no event posted.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class TipsRevokeSpec extends AbstractRevokeSpec {
    private static final String TAG = "RevokeTipsMessageSpec";
    private static final boolean DEBUG = false;

    @Override
    protected int getRevokeType() {
        return -2;
    }

    @Override
    protected RevokeStruct createHandler(WMMessage message) {
        return null;
    }
}
