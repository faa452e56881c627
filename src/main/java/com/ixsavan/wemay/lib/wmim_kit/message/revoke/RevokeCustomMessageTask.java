/*
 * Passes the struct and callback straight to the base revoke task, so custom messages follow the
 * shared flow: an SDK revoke call, up to three attempts, then the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class RevokeCustomMessageTask extends AbstractRevokeMessageTask {

    private static final String TAG = "RevokeCustomMessageTask";
    private static final boolean DEBUG = false;

    public RevokeCustomMessageTask(RevokeStruct struct, ValueCallback2<WMMessage> callback) {
        super(struct, callback);
    }

}
