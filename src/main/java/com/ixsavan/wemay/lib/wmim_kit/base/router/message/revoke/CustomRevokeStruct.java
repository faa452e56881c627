/*
 * Revoke request for custom messages: the constructors store the message and content through the
 * base class, and revoke passes this struct with the callback to RevokeTaskFacet.createRevokeTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.message.RevokeTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class CustomRevokeStruct extends AbstractRevokeStruct {
    
    private static final String TAG = "CustomMessageRevokeStruct";
    private static final boolean DEBUG = false;
    
    /**
     * Content falls back to the base default, an empty string.
     */
    public CustomRevokeStruct(WMMessage message) {
        super(message);
    }
    
    public CustomRevokeStruct(WMMessage message, String content) {
        super(message, content);
    }
    
    @Override
    public void revoke(ValueCallback2<WMMessage> callback) {
        RevokeTaskFacet.createRevokeTask(this, callback);
    }
    
}
