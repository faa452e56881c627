/*
 * Deletes a custom-type message by passing this struct and the caller's callback to
 * DeleteMessageHelper.deleteCustomMessage. The helper then reports the outcome through that
 * callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.delete;

import com.ixsavan.wemay.lib.wmim_kit.message.DeleteMessageHelper;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class CustomMessageDeleteStruct extends AbstractDeleteStruct {
    private static final String TAG = "CustomMessageRevokeStruct";
    private static final boolean DEBUG = false;

    /**
     * Passes this rather than the bare message, so the helper gets both getMessage and getTypeName
     * from one argument.
     */
    @Override
    public void delete(ValueCallback2<WMMessage> callback) {
        DeleteMessageHelper.deleteCustomMessage(this, callback);
    }

    public CustomMessageDeleteStruct(WMMessage target) {
        super(target);
    }

    public CustomMessageDeleteStruct(WMMessage target, String typeName) {
        super(target, typeName);
    }

    /**
     * Returns the current value of the inherited field rather than a fixed name.
     */
    @Override
    protected String getDefaultTypeName() {
        return typeName;
    }
}
