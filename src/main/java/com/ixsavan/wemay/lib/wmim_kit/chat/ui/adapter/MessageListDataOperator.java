/*
 * Declares what a message list's data holder must offer: setting, appending, inserting, updating
 * and removing items built from SDK messages or RawMessage wrappers, plus revoke handling, message
 * comparison, the MessageContext and a way to run work on the UI thread.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.List;

public interface MessageListDataOperator {
    /**
     * Interface fields are implicitly public, static and final, so every implementer shares these.
     */
    String TAG = "IWMIMDataOperator";
    boolean DEBUG = false;

    List<AbstractMessage<? extends RawMessage>> getData();

    void setData(List<WMMessage> messages);

    void replaceData(List<WMMessage> messages, boolean force);

    void appendData(List<WMMessage> messages);

    void reloadMessages();

    void addMessage(WMMessage sourceMessage);

    void addItem(RawMessage rawMessage);

    void updateItem(RawMessage rawMessage);

    void insertMessage(WMMessage sourceMessage);

    void updateMessage(RawMessage rawMessage);

    void removeById(String msgId);

    void removeAt(int position);

    void clearMessages();

    void handleEvent(RevokeEvent.RevokeResult data);

    boolean isSameMessage(RawMessage message1, RawMessage message2);

    MessageContext getConfig();

    void runOnUi(Runnable task);
}
