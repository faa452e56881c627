/*
 * Declares the message operations one platform supplies: building WMMessage objects of several
 * kinds (location, audio, image, custom, group, emoji, binary, or from a MessageContent), sending
 * a whole message or one element of it, loading and querying history, uploading a file, read
 * receipts, lookup by id and the message listener. Every method is abstract, so all behaviour
 * lives in the platform subclass.
 */
package com.ixsavan.wemay.lib.wmim_sdk;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_sdk.callback.MessageListener;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.type.WMElemType;

import java.util.List;

import io.rong.imlib.model.MessageContent;

/**
 * Message building and sending as the app calls it (BaseManager.getMessageManager()).
 */
public abstract class MessageManager {
    public abstract WMMessage createLocationMessage(String targetId, double latitude, double longitude);

    public abstract WMMessage createAudioMessage(String audioUrl);

    /**
     * The loaded history comes back through the callback, not as a return value.
     */
    public abstract void loadHistory(int type, String targetId, List<WMMessage> list, ValueCallback2<WMMessage> callback);

    public abstract WMMessage createImageMessage(Context context, String imagePath, String targetId);

    /**
     * Sends a message that already exists; the caller first builds it with one of the create
     * methods.
     */
    public abstract void sendMessage(int messageType, WMMessage message, String targetId, String title, String content, ProgressCallback<WMMessage> callback);

    public abstract WMMessage createCustomMessage(String targetId, String title, int iconResId, String content);

    public abstract WMMessage createGroupMessage(String targetId, List<String> memberIdList);

    /**
     * oldest is the message the query works back from; results arrive through the callback.
     */
    public abstract void queryMessages(int messageType, String targetId, WMMessage oldest, ValueCallback2<WMMessage> callback);

    public abstract WMMessage createMessage(String type, MessageContent message);

    /**
     * Drops what the manager holds for messages; what exactly it drops is up to the platform
     * subclass.
     */
    public abstract void release();

    /**
     * Unlike sendMessage, this sends one element type of the message and takes no push title or
     * content.
     */
    public abstract void sendElement(WMElemType type, WMMessage message, String targetId, ProgressCallback<WMMessage> callback);

    public abstract void setListener(MessageListener listener);

    public abstract WMMessage createEmojiMessage(String name, int index);

    public abstract WMMessage createBinaryMessage(int messageType, byte[] datas);

    public abstract WMMessage getMessage(String msgId);

    /**
     * Returns a String at once and also reports the uploaded message later through the callback.
     */
    public abstract String uploadFile(int messageType, String targetId, String path, WMMessage message, long length, ValueCallback2<WMMessage> callback);

    public abstract void sendReadReceipt(WMMessage message, String targetId, ValueCallback2<WMMessage> callback);
}
