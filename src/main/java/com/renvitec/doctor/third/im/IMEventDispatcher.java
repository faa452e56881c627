/*
 * Fans out IM send results to every registered Android Handler, giving each its own Message with
 * the same what code and payload. One lazily created instance holds the handler list. Callers
 * register with addHandler and then call sendMessage, which builds a group message through the SDK
 * message manager. Its SendCallback reports MSG_SUCCESS with the converted content, or MSG_ERROR
 * with a null payload.
 */
package com.renvitec.doctor.third.im;

import android.os.Handler;
import android.os.Message;

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.platform.wrapper.WrappedMessage;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;
import com.renvitec.doctor.mvvm.v.live.helper.LiveMessageHelper;
import com.renvitec.doctor.third.wmim.WmImSDK;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

/**
 * 向已注册的 Handler 派发 IM 消息事件
 */
public class IMEventDispatcher {

    public static final int MSG_PENDING = 20201;
    public static final int MSG_SUCCESS = 20202;  // 消息发送成功.
    public static final int MSG_ERROR = 20203;   // 消息发生错误.
    public static final int MSG_RETRY = 20204;

    /**
     * Handlers in registration order, which is also dispatch order; addHandler keeps out equal
     * duplicates.
     */
    private final ArrayList<Handler> handlers = new ArrayList<>(4);


    public static final IMEventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void dispatch(int what, Object obj) {
        for (Handler handler : handlers) {
            // A Message can sit in only one queue, so each handler gets a fresh pooled Message
            // rather than a shared one; with no handlers nothing is sent.
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;

            handler.sendMessage(message);
        }
    }

    /**
     * 销毁,清空所有 Handler
     */
    public void clearHandlers(Handler handler) {
        // Empties the whole list; the handler argument is not consulted.
        handlers.clear();
    }

    public void removeHandler(Handler handler) {
        // Removes the first equal entry, or does nothing if it was never added.
        handlers.remove(handler);
    }

    /**
     * 重新发送消息,结果通过 {@link #dispatch(int, Object)} 派发
     */
    public void sendMessage(final MessageContent content, String groupId) {
        String contentStr = LiveMessageHelper.toContentString(content);
        // The message carries both the string form and the original content object.
        WMMessage wmMessage = BaseManager.getMessageManager().createMessage(contentStr, content);
        // Sent as a group chat to groupId; the outcome comes back through SendCallback rather than
        // a return value.
        BaseManager.getMessageManager().sendMessage(ChatType.GROUP, wmMessage, groupId, "", "", new SendCallback());
    }

    static class SendCallback implements ProgressCallback<WMMessage> {
        @Override
        public void onSuccess(WMMessage wmMessage) {
            WrappedMessage wrappedMessage = (WrappedMessage) wmMessage.getMessage();
            // Converted back to MessageContent so listeners get the same type that sendMessage
            // took.
            MessageContent messageContent = WmImSDK.INSTANCE.convertToMessageContent(wrappedMessage.getIMMessage());
            IMEventDispatcher.getInstance().dispatch(IMEventDispatcher.MSG_SUCCESS, messageContent);
        }

        @Override
        public void onError(int code, String desc) {
            // The code and description are dropped; handlers only see MSG_ERROR with a null obj.
            IMEventDispatcher.getInstance().dispatch(IMEventDispatcher.MSG_ERROR, null);
        }

        @Override
        public void onProgress(int progress) {

        }
    }


    private IMEventDispatcher() {

    }

    // 静态内部类单例
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, when the JVM initialises the holder class.
         */
        private static final IMEventDispatcher INSTANCE = new IMEventDispatcher();
    }

}
