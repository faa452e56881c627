/*
 * Forwards the struct and callback to the base task untouched, so text revokes run the same SDK
 * call and three-attempt retry as every other revoke task here.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class RevokeTextMessageTask extends AbstractRevokeMessageTask {

    private static final String TAG = "RevokeTextMessageTask";
    private static final boolean DEBUG = false;

    public RevokeTextMessageTask(RevokeStruct struct, ValueCallback2<WMMessage> callback) {
        super(struct, callback);
    }


}
