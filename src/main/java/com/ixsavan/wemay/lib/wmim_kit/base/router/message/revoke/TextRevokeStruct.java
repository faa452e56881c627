/*
 * Revoke request for text messages: the constructors store the message and content through the
 * base class, and revoke passes this struct with the callback to
 * RevokeTaskFacet.createRevokeTextTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke;

import com.ixsavan.wemay.lib.wmim_kit.message.RevokeTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class TextRevokeStruct extends AbstractRevokeStruct {
    
    private static final String TAG = "TextMessageRevokeStruct";
    private static final boolean DEBUG = false;
    
    /**
     * Content falls back to the base default, an empty string.
     */
    public TextRevokeStruct(WMMessage message) {
        super(message);
    }

    public TextRevokeStruct(WMMessage message, String content) {
        super(message, content);
    }
    
    @Override
    public void revoke(ValueCallback2<WMMessage> callback) {
        RevokeTaskFacet.createRevokeTextTask(this, callback);
    }
}
