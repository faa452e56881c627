// Stand-in for the GeTui push SDK (com.igexin, not served): start-up, client id and receipt feedback.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    /** Receipts sent with sendFeedbackMessage: {taskId, messageId, actionId}. */
    public final List<String[]> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push client; the first start gives this install a client id. */
    public synchronized void initialize(Context context) {
        if (clientId == null) {
            // Made at once here; GeTui fetches it from its server.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedbacks.add(new String[]{taskId, messageId, String.valueOf(actionId)});
        return true;
    }
}
