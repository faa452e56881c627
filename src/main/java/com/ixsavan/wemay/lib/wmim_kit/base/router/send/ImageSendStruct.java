/*
 * Send request for image messages: the constructors pass the conversation, the optional type and
 * name, and the payload to the base class, and send hands this struct and the listener to
 * SendTaskFacet.createSendImageTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_kit.message.SendTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

public class ImageSendStruct extends AbstractSendStruct {
    
    private static final String TAG = "ImageMessageSendStruct";
    private static final boolean DEBUG = false;
    
    /**
     * Type and name fall back to the base defaults, both empty strings.
     */
    public ImageSendStruct(WMConversation session, Object data) {
        super(session, data);
    }
    
    public ImageSendStruct(WMConversation session, String type, String name, Object data) {
        super(session, type, name, data);
        
    }
    
    @Override
    public void send(SendListener listener) {
        SendTaskFacet.createSendImageTask(this, listener);
    }
    
}
