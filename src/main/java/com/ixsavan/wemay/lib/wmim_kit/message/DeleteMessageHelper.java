/*
 * Deletes one message and announces the result over EventBus. delete chooses a DeleteStruct
 * subclass from the message's element type: text, image, sound and face each have their own, and
 * any other type is treated as custom. It then calls the struct's delete with a callback. On
 * success it posts a RouterEvents carrying both the requested and the returned message; on error
 * it only logs. Each static deleteXxxMessage method starts the matching delete task with the
 * struct and callback it is given.
 */
package com.ixsavan.wemay.lib.wmim_kit.message;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.CustomMessageDeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.DeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.EmojiMessageDeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.ImageMessageDeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.PhonicMessageDeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.delete.TextMessageDeleteStruct;
import com.ixsavan.wemay.lib.wmim_kit.task.delete.DeleteCustomMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.task.delete.DeleteEmojiMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.task.delete.DeleteImageMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.task.delete.DeletePhonicMessageTask;
import com.ixsavan.wemay.lib.wmim_kit.task.delete.DeleteTextMessageTask;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Deletes messages of the open conversation: delete(message) picks the struct for its type, runs
 * the deletion and posts RouterEvents with the result for the pages to drop the row.
 */
public final class DeleteMessageHelper {

    private static final String TAG = "DeleteMessageHelper";

    private DeleteMessageHelper() {
    }

    public static void delete(WMMessage message) {
        // A null message, or one without an inner message, is ignored, and no callback or event
        // follows.
        if (message == null || message.getMessage() == null) return;
        DeleteStruct struct;
        switch (message.getMessage().getElemType()) {
            case WMMessage.WM_ELEM_TYPE_TEXT:
                struct = new TextMessageDeleteStruct(message);
                break;
            case WMMessage.WM_ELEM_TYPE_IMAGE:
                struct = new ImageMessageDeleteStruct(message);
                break;
            case WMMessage.WM_ELEM_TYPE_SOUND:
                struct = new PhonicMessageDeleteStruct(message);
                break;
            case WMMessage.WM_ELEM_TYPE_FACE:
                struct = new EmojiMessageDeleteStruct(message);
                break;
            // Every element type other than the four above, unknown ones included, is deleted as a
            // custom message.
            default:
                struct = new CustomMessageDeleteStruct(message);
        }
        struct.delete(new ValueCallback2<WMMessage>() {
            @Override
            public void onSuccess(WMMessage deleted) {
                RouterEvents.DeleteEventData data = new RouterEvents.DeleteEventData(message, deleted);
                // RouterEvents is implemented here as a lambda that returns the event data, which
                // requires it to have a single abstract method. The event pairs the message asked
                // for with the message the deletion returned.
                EventBus.getDefault().post((RouterEvents) () -> data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure only logs a warning and posts no event, so subscribers are never told
                // that a delete failed.
                Logger.warn(TAG, "delete failed: " + errorCode + ", " + errorMsg);
            }
        });
    }

    public static void deleteTextMessage(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        // Each of these methods creates and starts a new task per call, passing the struct and
        // callback through unchanged.
        new DeleteTextMessageTask(struct, callback).start();
    }

    public static void deleteImageMessage(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        new DeleteImageMessageTask(struct, callback).start();
    }

    public static void deletePhonicMessage(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        new DeletePhonicMessageTask(struct, callback).start();
    }

    public static void deleteEmojiMessage(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        new DeleteEmojiMessageTask(struct, callback).start();
    }

    public static void deleteCustomMessage(DeleteStruct struct, ValueCallback2<WMMessage> callback) {
        new DeleteCustomMessageTask(struct, callback).start();
    }
}
