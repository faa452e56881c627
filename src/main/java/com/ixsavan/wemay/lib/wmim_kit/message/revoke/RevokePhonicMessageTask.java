/*
 * Only forwards its arguments to the base constructor; the inherited execute does the revoke,
 * retrying failures until three attempts are spent, then reports to the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class RevokePhonicMessageTask extends AbstractRevokeMessageTask {

    private static final String TAG = "RevokePhonicMessageTask";
    private static final boolean DEBUG = false;


    public RevokePhonicMessageTask(RevokeStruct struct, ValueCallback2<WMMessage> callback) {
        super(struct, callback);
    }

}
