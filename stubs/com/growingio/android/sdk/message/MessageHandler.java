// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.message;

import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's internal message bus: hands each message to the registered callbacks. */
public class MessageHandler {
    public interface MessageCallBack {
        void handleMessage(int what, Object... obj);
    }

    private static final CopyOnWriteArrayList<MessageCallBack> sCallBacks = new CopyOnWriteArrayList<>();

    public static void addCallBack(MessageCallBack callBack) {
        sCallBacks.add(callBack);
    }

    public static void handleMessage(int what, Object... obj) {
        for (MessageCallBack callBack : sCallBacks) {
            callBack.handleMessage(what, obj);
        }
    }
}
