/*
 * Revoke request for image messages: the constructors store the message and content through the
 * base class, and revoke passes this struct with the callback to
 * RevokeTaskFacet.createRevokeImageTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.message.RevokeTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class ImageRevokeStruct extends AbstractRevokeStruct {
    
    private static final String TAG = "ImageMessageRevokeStruct";
    private static final boolean DEBUG = false;
    
    /**
     * Content falls back to the base default, an empty string.
     */
    public ImageRevokeStruct(WMMessage message) {
        super(message);
    }
    
    public ImageRevokeStruct(WMMessage message, String content) {
        super(message, content);
    }
    
    @Override
    public void revoke(ValueCallback2<WMMessage> callback) {
        RevokeTaskFacet.createRevokeImageTask(this, callback);
    }
}
