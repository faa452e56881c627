/*
 * Send request for text messages: the constructors pass the conversation, the optional type and
 * name, and the payload to the base class, and send hands this struct and the listener to
 * SendTaskFacet.createSendTextTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_kit.message.SendTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

public class TextSendStruct extends AbstractSendStruct {

    private static final String TAG = "TextMessageSendStruct";
    private static final boolean DEBUG = false;
    
    /**
     * Type and name fall back to the base defaults, both empty strings.
     */
    public TextSendStruct(WMConversation session, Object data) {
        super(session, data);
    }
    
    public TextSendStruct(WMConversation session, String type, String name, Object data) {
        super(session, type, name, data);

    }

    @Override
    public void send(SendListener listener) {
        SendTaskFacet.createSendTextTask(this, listener);
    }
}
