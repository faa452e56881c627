/*
 * Send request for phonic messages: the constructors pass the conversation, the optional type and
 * name, and the payload to the base class, and send hands this struct and the listener to
 * SendTaskFacet.createSendPhonicTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_kit.message.SendTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

public class PhonicSendStruct extends AbstractSendStruct {
    
    private static final String TAG = "PhonicMessageSendStruct";
    private static final boolean DEBUG = false;
    
    public PhonicSendStruct(WMConversation session, Object data) {
        super(session, data);
    }
    
    public PhonicSendStruct(WMConversation session, String type, String name, Object data) {
        super(session, type, name, data);
        
    }
    
    @Override
    public void send(SendListener listener) {
        SendTaskFacet.createSendPhonicTask(this, listener);
    }
    
    /**
     * Plain holder with public fields that default to zero and null.
     */
    public static class PhonicInfo {
        public int type;
        public String name;
    }
}
