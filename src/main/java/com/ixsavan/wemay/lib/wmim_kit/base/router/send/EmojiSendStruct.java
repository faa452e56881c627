/*
 * Send request for emoji messages whose payload may be an EmojiPayload holding an int type and a
 * byte array. Two constructors wrap those values into one before delegating, and send hands this
 * struct and the listener to SendTaskFacet.createSendEmojiTask.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_kit.message.SendTaskFacet;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

public class EmojiSendStruct extends AbstractSendStruct {
    
    private static final String TAG = "EmojiMessageSendStruct";
    private static final boolean DEBUG = false;
    
    public EmojiSendStruct(WMConversation session, Object data) {
        super(session, data);
    }
    
    /**
     * payloadType goes into the EmojiPayload and is separate from the struct's type string.
     */
    public EmojiSendStruct(WMConversation session, String type, String name, int payloadType, byte[] payloadData) {
        this(session, type, name, new EmojiPayload(payloadType, payloadData));
    }
    
    public EmojiSendStruct(WMConversation session, String type, String name, Object data) {
        super(session, type, name, data);
        
    }
    
    /**
     * Here the int is the payload type and not the struct's type string, which falls back to the
     * empty default.
     */
    public EmojiSendStruct(WMConversation session, int type, byte[] data) {
        this(session, new EmojiPayload(type, data));
    }
    
    @Override
    public void send(SendListener listener) {
        SendTaskFacet.createSendEmojiTask(this, listener);
    }
    
    /**
     * Stores the given byte array reference as is, without making a copy.
     */
    public static class EmojiPayload {
        public int type;
        public byte[] data;

        public EmojiPayload(int type, byte[] data){
            this.type = type;
            this.data = data;
        }
    }

}
