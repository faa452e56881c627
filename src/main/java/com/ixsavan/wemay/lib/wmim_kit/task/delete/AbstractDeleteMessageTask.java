/*
 * Base task for deleting one message through BaseManager, retrying on error before reporting to
 * the caller's callback. execute looks up the current conversation's info and passes its type and
 * target id, with the stored message, to deleteMessage. onError calls execute again while retries
 * remain. The retry counter is shared across those re-entries, so it bounds the total number of
 * attempts for the task.
 */
package com.ixsavan.wemay.lib.wmim_kit.task.delete;

import com.ixsavan.wemay.base.utils.task.Task;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.DeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractDeleteMessageTask extends Task {

    private static final String TAG = "AbstractDeleteMessageTask";
    private static final boolean DEBUG = false;

    private final ValueCallback2<WMMessage> callback;
    /**
     * Starting at three gives at most three deleteMessage calls: decrementAndGet yields 2 and then
     * 1 on the first two errors, which retry, and 0 on the third, which reports the error.
     */
    private final AtomicInteger remainingRetries = new AtomicInteger(3);
    private final WMMessage message;
    private final String conversationId;

    public AbstractDeleteMessageTask(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        this.message = struct.getMessage();
        this.conversationId = struct.getMessage() == null || struct.getMessage().getMessage() == null ? null : struct.getMessage().getMessage().getTargetId();
        this.callback = callback;
    }

    private boolean shouldRetry() {
        return remainingRetries.decrementAndGet() > 0;
    }

    @Override
    public void execute() {
        // The conversation comes from the current conversation id, not from the struct, and is
        // read again on each retry. If no info is found, nothing is deleted and the callback is
        // never invoked.
        WMIMConversationInfo info = AccountUtils.getConversationInfo(AccountUtils.getCurrentConversationId());
        if (info != null) {
            try {
                int conversationType = info.getConversationType();
                String targetId = info.getTargetId();
                BaseManager.getInstance().deleteMessage(conversationType, targetId, message, new ValueCallback2<WMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        if (shouldRetry()) {
                            execute();
                        } else {
                            if (callback != null) {
                                callback.onError(code, desc);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(WMMessage wmMessage) {
                        if (callback != null) {
                            callback.onSuccess(wmMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while starting the delete are only printed; the callback is
                // not notified in that case.
                e.printStackTrace();
            }
        }
    }
}
