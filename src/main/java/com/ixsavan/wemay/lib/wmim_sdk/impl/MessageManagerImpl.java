/*
 * Singleton facade for message operations that keeps no state of its own and forwards each create,
 * send, query, upload and receipt call to the manager found in Registry.managers under
 * Registry.DEFAULT_TYPE. That manager is looked up again on every call, so calls reach whatever is
 * registered at that moment. Only setListener and release act on all registered managers.
 * setListener stores the listener in Registry.globalListener and passes it to each of the first
 * MANAGER_COUNT managers by position. release clears that global listener and releases the same
 * managers.
 */
package com.ixsavan.wemay.lib.wmim_sdk.impl;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_sdk.MessageManager;
import com.ixsavan.wemay.lib.wmim_sdk.Registry;
import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;
import com.ixsavan.wemay.lib.wmim_sdk.type.annotation.MessageType;

import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 集成封装逻辑
 */
public class MessageManagerImpl extends MessageManager
{
    /**
     * The holder class creates the instance on the first call, and class initialisation makes that
     * creation thread-safe without explicit locking.
     */
    public static MessageManagerImpl getInstance()
    {
        return MessageHolder.INSTANCE;
    }

    private static class MessageHolder
    {
        private static final MessageManagerImpl INSTANCE = new MessageManagerImpl();
    }

    @Override
    public WMMessage createLocationMessage(String targetId, double latitude, double longitude)
    {
        // There is no null check here, unlike connect in WmimManagerImpl, so a manager must be
        // registered under DEFAULT_TYPE before any forwarding method in this class is called.
        return Registry.managers.get(Registry.DEFAULT_TYPE).createLocationMessage(targetId, latitude, longitude);
    }

    @Override
    public WMMessage createAudioMessage(String audioUrl)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createAudioMessage(audioUrl);
    }

    @Override
    public void loadHistory(@MessageType int type, String targetId, List<WMMessage> list, ValueCallback2<WMMessage> callback)
    {
        // Results come back only through the callback; this class does nothing with the passed
        // list itself.
        Registry.managers.get(Registry.DEFAULT_TYPE).loadHistory(type, targetId, list, callback);
    }

    // MessageManager

    @Override
    public WMMessage createImageMessage(Context context, String imagePath, String targetId)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createImageMessage(context, imagePath, targetId);
    }

    @Override
    public void sendMessage(@MessageType int messageType, WMMessage message, String targetId, String title, String content, ProgressCallback<WMMessage> callback)
    {
        Registry.managers.get(Registry.DEFAULT_TYPE).sendMessage(messageType, message, targetId, title, content, callback);
    }

    @Override
    public WMMessage createCustomMessage(String targetId, String title, int iconResId, String content)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createCustomMessage(targetId, title, iconResId, content);
    }

    @Override
    public WMMessage createGroupMessage(String targetId, List<String> memberIdList)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createGroupMessage(targetId, memberIdList);
    }

    @Override
    public void queryMessages(int messageType, String targetId, WMMessage oldest, ValueCallback2<WMMessage> callback)
    {
        Registry.managers.get(Registry.DEFAULT_TYPE).queryMessages(messageType, targetId, oldest, callback);
    }

    @Override
    public WMMessage createMessage(String type, MessageContent message)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createMessage(type, message);
    }

    @Override
    public void release()
    {
        // The global listener is cleared before the managers are released, so the Registry field
        // no longer points at a listener once release has run.
        Registry.globalListener = null;
        // The loop indexes by position with valueAt, not by type key, so it reaches the managers
        // stored at positions 0 to MANAGER_COUNT - 1.
        for (int i = 0; i < Registry.MANAGER_COUNT; i++)
        {
            Registry.managers.valueAt(i).release();
        }
    }

    @Override
    public void sendElement(WMElemType type, WMMessage message, String targetId, ProgressCallback<WMMessage> callback)
    {
        Registry.managers.get(Registry.DEFAULT_TYPE).sendElement(type, message, targetId, callback);
    }

    @Override
    public void setListener(MessageListener listener)
    {
        Registry.globalListener = listener;
        // A null listener only clears Registry.globalListener; the managers keep whatever listener
        // they were given earlier.
        if (listener != null)
        {
            for (int i = 0; i < Registry.MANAGER_COUNT; i++)
            {
                Registry.managers.valueAt(i).setListener(listener);
            }
            // The default manager receives the same listener twice: once through setListener in
            // the loop and once as its global listener.
            Registry.managers.get(Registry.DEFAULT_TYPE).setGlobalListener(Registry.globalListener);
        }
    }

    @Override
    public WMMessage createEmojiMessage(String name, int index)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createEmojiMessage(name, index);
    }

    @Override
    public WMMessage createBinaryMessage(int messageType, byte[] datas)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).createBinaryMessage(messageType, datas);
    }

    @Override
    public WMMessage getMessage(String msgId)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).getMessage(msgId);
    }

    @Override
    public String uploadFile(int messageType, String targetId, String path, WMMessage message, long length, ValueCallback2<WMMessage> callback)
    {
        return Registry.managers.get(Registry.DEFAULT_TYPE).uploadFile(messageType, targetId, path, message, length, callback);
    }

    @Override
    public void sendReadReceipt(WMMessage message, String targetId, ValueCallback2<WMMessage> callback)
    {
        Registry.managers.get(Registry.DEFAULT_TYPE).sendReadReceipt(message, targetId, callback);
    }
}
