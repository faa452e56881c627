/*
 * Asks the SDK manager to revoke one message and reports the outcome to an optional callback,
 * retrying on error. The message and chat id are read from the revoke struct once, at
 * construction, so every attempt sends the same pair. Each error runs through one shared
 * countdown, which decides between calling execute again and passing the error on to the callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.revoke;

import com.ixsavan.wemay.base.utils.task.Task;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractRevokeMessageTask extends Task {

    private static final String TAG = "AbstractRevokeMessageTask";
    private static final boolean DEBUG = false;

    private final WMMessage message;
    private final String chatId;
    private final ValueCallback2<WMMessage> callback;
    /**
     * Starts at 3 and counts attempts, not retries: failures take it to 2 and then 1, retrying
     * each time, and then to 0, so only the third failed call reaches the callback.
     */
    private final AtomicInteger remainingRetries = new AtomicInteger(3);

    public AbstractRevokeMessageTask(RevokeStruct struct, ValueCallback2<WMMessage> callback) {
        this.message = struct.getMessage();
        this.chatId = struct.getContent();
        this.callback = callback;
    }

    private boolean canRetry() {
        return remainingRetries.decrementAndGet() > 0;
    }

    @Override
    public void execute() {
        BaseManager.getInstance().revokeMessage(message, chatId, new ValueCallback2<WMMessage>() {

            @Override
            public void onSuccess(WMMessage message) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(int code, String reason) {
                if (canRetry()) {
                    execute();
                } else {
                    if (callback != null) {
                        callback.onError(code, reason);
                    }
                }
            }
        });
    }

}
