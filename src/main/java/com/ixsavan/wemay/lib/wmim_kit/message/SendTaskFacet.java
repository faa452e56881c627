/*
 * Static factories that each build a send task for one message kind (custom, emoji, image, phonic
 * or text) from a SendStruct and SendListener, and start it before returning it. Every factory
 * delegates to startTask, which runs the supplied constructor lambda and then calls start().
 * Callers therefore always receive a task that is already running.
 */
package com.ixsavan.wemay.lib.wmim_kit.message;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.send.AbstractSendMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.send.SendCustomMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.send.SendEmojiMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.send.SendImageMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.send.SendPhonicMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.send.SendTextMessageTask;

/**
 * Private constructor plus abstract means the class holds only static methods and can't be
 * instantiated.
 */
public abstract class SendTaskFacet {

    private static final String TAG = "SendTaskFacet";
    private static final boolean DEBUG = false;

    private SendTaskFacet() {
    }


    public static AbstractSendMessageTask createSendTask(SendStruct struct,
                                                         SendListener callback) {
        return startTask(() -> new SendCustomMessageTask(struct, callback));
    }

    public static AbstractSendMessageTask createSendEmojiTask(SendStruct struct,
                                                              SendListener callback) {
        return startTask(() -> new SendEmojiMessageTask(struct, callback));
    }

    public static AbstractSendMessageTask createSendImageTask(SendStruct struct,
                                                              SendListener callback) {
        return startTask(() -> new SendImageMessageTask(struct, callback));
    }

    /**
     * The returned task has already had start() called, so callers keep it only for reference.
     */
    private static AbstractSendMessageTask startTask(TaskFactory factory) {
        AbstractSendMessageTask task = factory.create();
        task.start();
        return task;
    }

    /**
     * Defers construction to a lambda so startTask alone decides when the task is created and
     * started.
     */
    private interface TaskFactory {
        AbstractSendMessageTask create();
    }


    public static AbstractSendMessageTask createSendPhonicTask(SendStruct struct,
                                                               SendListener callback) {
        return startTask(() -> new SendPhonicMessageTask(struct, callback));
    }

    public static AbstractSendMessageTask createSendTextTask(SendStruct struct,
                                                             SendListener callback) {
        return startTask(() -> new SendTextMessageTask(struct, callback));
    }
}
