/*
 * Contract for a send request: it exposes the conversation, type, name, payload, extras and
 * enabled flag, starts the send, and keeps a settable message that updateMessage refreshes.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.router.send;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.Map;

public interface SendStruct {

    WMConversation getSession();

    String getName();

    boolean isEnabled();

    void send(SendListener listener);

    void setMessage(WMMessage message);

    Map<String, Object> getExtras();
    
    String getType();
    
    Object getData();
    
    SendStruct setEnabled(boolean enabled);
    
    void updateMessage(WMMessage message);
    
    WMMessage getMessage();
}
