/*
 * Holds one process-wide Handler and posts string results to it as message 8001. Each setHandler
 * call replaces the previous target, and results are dropped while no handler is set.
 */
package cn.org.bjca.sdk.core.v3.session;

import android.os.Handler;
import android.os.Message;

public class MessageDispatcher {

    private static Handler handler;

    public static Handler setHandler(Handler newHandler) {
        handler = newHandler;
        return newHandler;
    }

    public static void dispatchMessage(String result) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 8001;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

}
