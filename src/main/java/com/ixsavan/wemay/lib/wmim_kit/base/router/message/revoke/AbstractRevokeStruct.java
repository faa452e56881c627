/*
 * Base for revoke requests: it holds the message to revoke and a content string and returns both
 * through the RevokeStruct getters. Subclasses override revoke to start their own task, while the
 * base revoke returns without using the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractRevokeStruct implements RevokeStruct {
    
    private static final String TAG = "AbstractMessageRevokeStruct";
    private static final boolean DEBUG = false;
    
    protected WMMessage message;
    protected String content;
    
    
    /**
     * Content comes from defaultContent, an overridable method called during construction, so an
     * override runs before any subclass field is initialized.
     */
    protected AbstractRevokeStruct(WMMessage message){
        setFields(message, defaultContent());
    }
    
    protected AbstractRevokeStruct(WMMessage message, String content) {
        setFields(message, content);
    }
    
    @Override
    public void revoke(ValueCallback2<WMMessage> callback) {
        // none
    }
    
    protected void setFields(WMMessage message, String content){
        this.message = message;
        this.content = content;
    }
    
    /**
     * Returns an empty string unless a subclass overrides it, and none of the subclasses shown
     * here do.
     */
    protected String defaultContent(){
        return "";
    }
    
    @Override
    public String getContent() {
        return content;
    }
    
    @Override
    public WMMessage getMessage(){
        return message;
    }
    
}
