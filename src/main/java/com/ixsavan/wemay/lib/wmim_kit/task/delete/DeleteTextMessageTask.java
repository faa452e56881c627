/*
 * Delete task for text messages that relies entirely on AbstractDeleteMessageTask for the delete,
 * retries and callback reporting.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete;

import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.DeleteStruct;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class DeleteTextMessageTask extends AbstractDeleteMessageTask {

    private static final String TAG = "DeleteTextMessageTask";
    private static final boolean DEBUG = false;

    public DeleteTextMessageTask(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        super(struct, callback);
    }
}
