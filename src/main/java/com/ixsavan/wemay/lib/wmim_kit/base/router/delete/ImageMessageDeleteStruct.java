/*
 * Deletes an image message by handing this struct, which carries the message and type name, to
 * DeleteMessageHelper.deleteImageMessage with the caller's callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.delete;

import com.ixsavan.wemay.lib.wmim_kit.message.DeleteMessageHelper;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class ImageMessageDeleteStruct extends AbstractDeleteStruct {
    private static final String TAG = "ImageMessageDeleteStruct";
    private static final boolean DEBUG = false;

    /**
     * Success or failure comes back through the callback from the helper, not as a return value.
     */
    @Override
    public void delete(ValueCallback2<WMMessage> callback) {
        DeleteMessageHelper.deleteImageMessage(this, callback);
    }

    public ImageMessageDeleteStruct(WMMessage target) {
        super(target);
    }

    public ImageMessageDeleteStruct(WMMessage target, String typeName) {
        super(target, typeName);
    }


    /**
     * Returns whatever the inherited typeName field holds at the time of the call.
     */
    @Override
    protected String getDefaultTypeName() {
        return typeName;
    }
}
