/*
 * Base for send requests: it carries the target conversation, a type and name string, an arbitrary
 * payload, an enabled flag, a mutable extras map and a message attached later through setMessage.
 * Subclasses override send to hand themselves to a send task, while the base send does nothing.
 * updateMessage copies content into the stored message instead of replacing it.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import androidx.collection.ArrayMap;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.Map;

public abstract class AbstractSendStruct implements SendStruct {
    
    private static final String TAG = "AbstractMessageSendStruct";
    private static final boolean DEBUG = false;
    
    protected WMConversation session;
    protected String type;
    protected String name;
    protected Object data;
    public boolean enabled;
    /**
     * getExtras returns this map itself, so callers add entries directly to it; ArrayMap is not
     * synchronized.
     */
    private final Map<String, Object> extras = new ArrayMap<>();

    /**
     * Stays null until setMessage is called, and updateMessage has an effect only after that.
     */
    private WMMessage revokeMessage;
    
    /**
     * defaultType and defaultName are called from the constructor, so overrides run before
     * subclass fields are set; data is assigned after init.
     */
    protected AbstractSendStruct(WMConversation session, Object data){
        this.session = session;
        init(session, defaultType(), defaultName());
        this.data = data;
    }
    
    protected AbstractSendStruct(WMConversation session, String type, String name, Object data) {
        this.session = session;
        init(session, type, name);
        this.data = data;
    }
    
    protected void init(WMConversation session, String type, String name) {
        this.type = type;
        this.name = name;
    }
    
    protected String defaultType(){
        return "";
    }
    
    protected String defaultName() {
        return "";
    }
    
    @Override
    public WMConversation getSession() {
        return session;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Returns this so that calls can be chained, for example
     * struct.setEnabled(true).send(listener).
     */
    @Override
    public AbstractSendStruct setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    
    @Override
    public boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public void send(SendListener listener) {
        // none
    }
    
    @Override
    public void setMessage(WMMessage message) {
        revokeMessage = message;
    }
    
    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }
    
    @Override
    public String getType() {
        return type;
    }
    
    @Override
    public Object getData() {
        return data;
    }
    
    @Override
    public void updateMessage(WMMessage message) {
        // Does nothing if either message is null; otherwise the stored object keeps its identity
        // and takes only the other's getMessage() value, so every holder of the stored reference
        // sees the change.
        if (revokeMessage != null && message != null) {
            revokeMessage.setMessage(message.getMessage());
        }
    }
    
    @Override
    public WMMessage getMessage() {
        return revokeMessage;
    }
}
