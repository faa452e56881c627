/*
 * Contract for a revoke request that exposes a message and a content string and starts the revoke
 * with a callback typed on WMMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke;

import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public interface RevokeStruct {
    /**
     * 执行撤回操作
     */
    void revoke(ValueCallback2<WMMessage> callback);
    
    String getContent();
    
    WMMessage getMessage();
    
}
