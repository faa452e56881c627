/*
 * Static entry points for revoking messages. dispatch looks up a RevokeSpec by the message's
 * element type and hands the message to it. The create methods each build a revoke task of one
 * kind and start it at once. The spec registry is filled by this class's static initializer, which
 * runs before the first call to any static method here, so dispatch sees the registered specs.
 * Every create method goes through startTask, so construction and start happen in one place.
 */
package com.ixsavan.wemay.lib.wmim_kit.message;

import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.CustomRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.EmojiRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.ImageRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.NoneRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.PhonicRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.RevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.TextRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.TipsRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.revoke.UnknownRevokeSpec;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.AbstractRevokeMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.RevokeCustomMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.RevokeEmojiMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.RevokeImageMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.RevokePhonicMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.message.revoke.RevokeTextMessageTask;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

/**
 * Abstract with a private constructor, so it can't be instantiated or subclassed; only its static
 * methods are used.
 */
public abstract class RevokeTaskFacet {

    private static final String TAG = "RevokeTaskFacet";
    private static final boolean DEBUG = false;

    private RevokeTaskFacet() {
    }

    // Instantiating each spec registers it in RevokeSpec.REGISTRY
    static {
        new TextRevokeSpec();
        new EmojiRevokeSpec();
        new ImageRevokeSpec();
        new PhonicRevokeSpec();
        new CustomRevokeSpec();
        new NoneRevokeSpec();
        new TipsRevokeSpec();
        new UnknownRevokeSpec();
    }

    /**
     * If no spec is registered for the element type, or the message or its inner message is null,
     * the exception is caught and printed rather than passed to the caller.
     */
    public static void dispatch(WMMessage message) {
        try {
            RevokeSpec.REGISTRY.get(message.getMessage().getElemType())
                    .revoke(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is handed to the task, and the task has already been started when it is
     * returned.
     */
    public static AbstractRevokeMessageTask createRevokeTask(RevokeStruct struct,
                                                             ValueCallback2<WMMessage> callback) {
        return startTask(() -> new RevokeCustomMessageTask(struct, callback));
    }

    public static AbstractRevokeMessageTask createRevokeEmojiTask(RevokeStruct struct,
                                                                  ValueCallback2<WMMessage> callback) {
        return startTask(() -> new RevokeEmojiMessageTask(struct, callback));
    }

    public static AbstractRevokeMessageTask createRevokeImageTask(RevokeStruct struct,
                                                                  ValueCallback2<WMMessage> callback) {
        return startTask(() -> new RevokeImageMessageTask(struct, callback));
    }

    /**
     * Creates the task through the factory and then calls start(), so a task is never returned
     * unstarted.
     */
    private static AbstractRevokeMessageTask startTask(TaskFactory factory) {
        AbstractRevokeMessageTask task = factory.create();
        task.start();
        return task;
    }

    /**
     * Lets each create method pass its constructor as a lambda while startTask controls the order
     * of creation and start.
     */
    private interface TaskFactory {
        AbstractRevokeMessageTask create();
    }


    public static AbstractRevokeMessageTask createRevokePhonicTask(RevokeStruct struct,
                                                                   ValueCallback2<WMMessage> callback) {
        return startTask(() -> new RevokePhonicMessageTask(struct, callback));
    }

    public static AbstractRevokeMessageTask createRevokeTextTask(RevokeStruct struct,
                                                                 ValueCallback2<WMMessage> callback) {
        return startTask(() -> new RevokeTextMessageTask(struct, callback));
    }


}
