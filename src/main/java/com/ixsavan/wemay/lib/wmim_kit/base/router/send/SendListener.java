/*
 * Callbacks that a send reports to, each receiving the struct and a RawMessage; onProgress also
 * receives an int, onSent the resulting WMMessage, and onError a code and text.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public interface SendListener {
    
    void onStart(SendStruct struct, RawMessage msg);
    
    void onProgress(SendStruct struct, RawMessage msg, int progress);
    
    void onSent(SendStruct struct, RawMessage msg, WMMessage message);
    
    void onError(SendStruct struct, RawMessage msg, int code, String message);
    
}
