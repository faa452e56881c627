/*
 * Turns a request to send an emoji, sound, text, image or custom payload into a SendStruct
 * subclass and dispatches it. Dispatch either posts a SendMessageEvent on the default greenrobot
 * EventBus for a subscriber to act on, or calls send on the struct with a SendListener. Each
 * payload kind has a ladder of overloads: the shorter forms fill in defaults (enabled true,
 * message null) and delegate to the fullest form, which is the only one that builds the struct.
 * The Message variants read the payload out of an existing WMMessage and pass that message along
 * as well, and the To variants forward a receiver id and type to the struct constructor. No state
 * is kept between calls, so the two private helpers that set the message, the enabled flag and the
 * wmMessage extra before dispatch are the only shared step.
 */
package com.ixsavan.wemay.lib.wmim_kit.utils;

import android.util.Pair;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.CustomSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.EmojiSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.ImageSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.PhonicSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.SendMessageEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.TextSendStruct;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Only static helpers live here, and declaring the class abstract keeps it from being instantiated
 * directly. Every public method picks one of two routes. Methods without a callback build the
 * struct for the current account and go through postEvent. Methods with a callback use the
 * caller's WMConversation and go through sendWithCallback.
 */
public abstract class SendMessageUtils {
    private static final String TAG = "WMIMUIKitSendMessageUtils";
    private static final boolean DEBUG = false;

    /**
     * Looked up on every call rather than cached, so each struct built for postEvent targets
     * whatever conversation AccountUtils creates for the account it reports as current at that
     * moment.
     */
    private static WMConversation defaultTarget() {
        return AccountUtils.createSendTarget(AccountUtils.getCurrentAccount());
    }

    // Prepares the struct and hands it over to the event bus.
    private static void postEvent(SendStruct sendStruct, WMMessage message, boolean enabled) {
        // The message is set before the event is posted, so a subscriber that runs during post
        // already sees it. A null message is still passed to setMessage rather than skipped.
        sendStruct.setMessage(message);
        sendStruct.setEnabled(enabled);
        // Only a non-null message is stored in the extras under wmMessage, so a receiver must
        // treat that key as optional. For example, sendText(content) passes null and adds no
        // entry, while sendTextMessage(msg) stores msg under it.
        if (message != null) {
            sendStruct.getExtras().put("wmMessage", message);
        }
        // A new SendMessageEvent wraps the fully configured struct and goes to the process-wide
        // default bus. This helper never calls send itself, so nothing in this class sends the
        // struct unless a subscriber for SendMessageEvent acts on it, and the caller gets no
        // result back.
        EventBus.getDefault().post(new SendMessageEvent(sendStruct));
    }

    // Prepares the struct and sends it directly with the given callback.
    private static void sendWithCallback(SendStruct sendStruct, WMMessage message, boolean enabled,
            SendListener callback) {
        // Same preparation steps as postEvent, in the same order. A change to how a struct is
        // prepared has to be made in both helpers, or the two routes will hand over differently
        // configured structs.
        sendStruct.setMessage(message);
        sendStruct.setEnabled(enabled);
        if (message != null) {
            sendStruct.getExtras().put("wmMessage", message);
        }
        // The send is started directly on the calling thread with the caller's listener instead of
        // through the bus, so the outcome reaches the caller only through callback.
        sendStruct.send(callback);
    }

    // Emoji

    public static void sendEmojiBytes(int type, byte[] data) {
        // Byte-array emoji default enabled to true. This ladder has no message parameter, so the
        // wmMessage extra is never added for byte emoji.
        sendEmojiBytesFlagged(type, data, true);
    }

    /**
     * The struct is built from the type code and raw bytes for the default conversation, then
     * posted with a null message.
     */
    public static void sendEmojiBytesFlagged(int type, byte[] data, boolean enabled) {
        postEvent(new EmojiSendStruct(defaultTarget(), type, data), null, enabled);
    }

    /**
     * On this route the caller chooses the conversation: target replaces defaultTarget in the
     * struct constructor, and enabled defaults to true.
     */
    public static void sendEmojiBytesWithCallback(int type, byte[] data, WMConversation target, SendListener callback) {
        sendEmojiBytesFlaggedWithCallback(type, data, true, target, callback);
    }

    public static void sendEmojiBytesFlaggedWithCallback(int type, byte[] data, boolean enabled, WMConversation target,
            SendListener callback) {
        sendWithCallback(new EmojiSendStruct(target, type, data), null, enabled, callback);
    }

    /**
     * The receiver id and type are forwarded unchanged to the struct alongside the default
     * conversation. This class neither checks nor interprets either string.
     */
    public static void sendEmojiBytesTo(String receiverId, String receiverType, int type, byte[] data) {
        sendEmojiBytesToFlagged(receiverId, receiverType, type, data, true);
    }

    public static void sendEmojiBytesToFlagged(String receiverId, String receiverType, int type, byte[] data,
            boolean enabled) {
        postEvent(new EmojiSendStruct(defaultTarget(), receiverId, receiverType, type, data), null, enabled);
    }

    /**
     * The struct receives both a target conversation and a receiver id and type, and this class
     * passes all three through without reconciling them.
     */
    public static void sendEmojiBytesToWithCallback(String receiverId, String receiverType, int type, byte[] data,
            WMConversation target, SendListener callback) {
        sendEmojiBytesToFlaggedWithCallback(receiverId, receiverType, type, data, true, target, callback);
    }

    public static void sendEmojiBytesToFlaggedWithCallback(String receiverId, String receiverType, int type,
            byte[] data, boolean enabled, WMConversation target, SendListener callback) {
        sendWithCallback(new EmojiSendStruct(target, receiverId, receiverType, type, data), null, enabled, callback);
    }

    /**
     * Example trace: sendEmoji(c) calls sendEmojiFlagged(c, true), which calls
     * sendEmojiWithMessageFlagged(c, null, true), which posts an EmojiSendStruct built with
     * defaultTarget() and c, with no message and enabled true.
     */
    public static void sendEmoji(Object content) {
        sendEmojiFlagged(content, true);
    }

    public static void sendEmojiFlagged(Object content, boolean enabled) {
        sendEmojiWithMessageFlagged(content, null, enabled);
    }

    public static void sendEmojiWithMessage(Object content, WMMessage message) {
        sendEmojiWithMessageFlagged(content, message, true);
    }

    /**
     * Fullest non-callback form of the plain emoji ladder. Every sendEmoji, sendEmojiFlagged and
     * sendEmojiWithMessage call ends here, so a change to how these emoji are posted belongs on
     * this one line.
     */
    public static void sendEmojiWithMessageFlagged(Object content, WMMessage message, boolean enabled) {
        postEvent(new EmojiSendStruct(defaultTarget(), content), message, enabled);
    }

    /**
     * Enabled defaults to true and message to null before the call reaches the fullest callback
     * form.
     */
    public static void sendEmojiWithCallback(Object content, WMConversation target, SendListener callback) {
        sendEmojiFlaggedWithCallback(content, true, target, callback);
    }

    public static void sendEmojiFlaggedWithCallback(Object content, boolean enabled, WMConversation target,
            SendListener callback) {
        sendEmojiWithMessageFlaggedWithCallback(content, null, enabled, target, callback);
    }

    /**
     * Keeps the caller's message and fills in only enabled as true, so the message is set on the
     * struct and, when non-null, stored under wmMessage.
     */
    public static void sendEmojiWithMessageAndCallback(Object content, WMMessage message, WMConversation target,
            SendListener callback) {
        sendEmojiWithMessageFlaggedWithCallback(content, message, true, target, callback);
    }

    public static void sendEmojiWithMessageFlaggedWithCallback(Object content, WMMessage message, boolean enabled,
            WMConversation target, SendListener callback) {
        // Example: sendEmojiWithCallback(c, conv, l) arrives here as (c, null, true, conv, l).
        // sendWithCallback then sets the message to null and enabled to true, skips the extra and
        // calls send(l) on the struct.
        sendWithCallback(new EmojiSendStruct(target, content), message, enabled, callback);
    }

    /**
     * Same default filling as sendEmoji, but the receiver id and type travel through every step to
     * the struct constructor.
     */
    public static void sendEmojiTo(String receiverId, String receiverType, Object content) {
        sendEmojiToFlagged(receiverId, receiverType, content, true);
    }

    public static void sendEmojiToFlagged(String receiverId, String receiverType, Object content, boolean enabled) {
        sendEmojiToWithMessageFlagged(receiverId, receiverType, content, null, enabled);
    }

    public static void sendEmojiToWithMessage(String receiverId, String receiverType, Object content,
            WMMessage message) {
        sendEmojiToWithMessageFlagged(receiverId, receiverType, content, message, true);
    }

    public static void sendEmojiToWithMessageFlagged(String receiverId, String receiverType, Object content,
            WMMessage message, boolean enabled) {
        // The struct is built with the default conversation plus the receiver id and type, so a To
        // call without a callback still depends on the current account.
        postEvent(new EmojiSendStruct(defaultTarget(), receiverId, receiverType, content), message, enabled);
    }

    /**
     * The caller's target is used instead of the default conversation, and the receiver id and
     * type are forwarded as given.
     */
    public static void sendEmojiToWithCallback(String receiverId, String receiverType, Object content,
            WMConversation target, SendListener callback) {
        sendEmojiToFlaggedWithCallback(receiverId, receiverType, content, true, target, callback);
    }

    public static void sendEmojiToFlaggedWithCallback(String receiverId, String receiverType, Object content,
            boolean enabled, WMConversation target, SendListener callback) {
        sendEmojiToWithMessageFlaggedWithCallback(receiverId, receiverType, content, null, enabled, target, callback);
    }

    public static void sendEmojiToWithMessageAndCallback(String receiverId, String receiverType, Object content,
            WMMessage message, WMConversation target, SendListener callback) {
        sendEmojiToWithMessageFlaggedWithCallback(receiverId, receiverType, content, message, true, target, callback);
    }

    public static void sendEmojiToWithMessageFlaggedWithCallback(String receiverId, String receiverType,
            Object content, WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Fullest emoji form: target, receiver id, receiver type and content go into the
        // constructor, and the message and flag are applied by sendWithCallback.
        sendWithCallback(new EmojiSendStruct(target, receiverId, receiverType, content), message, enabled, callback);
    }

    // Sound

    public static void sendSound(Object content) {
        // Sound payloads are carried by PhonicSendStruct. The content is typed Object, so this
        // class does not check what the struct accepts.
        sendSoundFlagged(content, true);
    }

    /**
     * Defaults the message to null, so a plain sound send never adds the wmMessage extra.
     */
    public static void sendSoundFlagged(Object content, boolean enabled) {
        sendSoundWithMessageFlagged(content, null, enabled);
    }

    public static void sendSoundWithMessage(Object content, WMMessage message) {
        sendSoundWithMessageFlagged(content, message, true);
    }

    /**
     * The only place a sound struct is built for the bus route without a receiver. It uses the
     * default conversation.
     */
    public static void sendSoundWithMessageFlagged(Object content, WMMessage message, boolean enabled) {
        postEvent(new PhonicSendStruct(defaultTarget(), content), message, enabled);
    }

    /**
     * Enabled defaults to true, and the struct is sent to target through callback rather than
     * posted.
     */
    public static void sendSoundWithCallback(Object content, WMConversation target, SendListener callback) {
        sendSoundFlaggedWithCallback(content, true, target, callback);
    }

    public static void sendSoundFlaggedWithCallback(Object content, boolean enabled, WMConversation target,
            SendListener callback) {
        sendSoundWithMessageFlaggedWithCallback(content, null, enabled, target, callback);
    }

    public static void sendSoundWithMessageAndCallback(Object content, WMMessage message, WMConversation target,
            SendListener callback) {
        sendSoundWithMessageFlaggedWithCallback(content, message, true, target, callback);
    }

    public static void sendSoundWithMessageFlaggedWithCallback(Object content, WMMessage message, boolean enabled,
            WMConversation target, SendListener callback) {
        // Fullest sound callback form without a receiver. The message and flag are applied by
        // sendWithCallback before send runs.
        sendWithCallback(new PhonicSendStruct(target, content), message, enabled, callback);
    }

    /**
     * Enabled defaults to true. The sound content is derived from the message itself.
     */
    public static void sendSoundMessage(WMMessage message) {
        sendSoundMessageFlagged(message, true);
    }

    public static void sendSoundMessageFlagged(WMMessage message, boolean enabled) {
        // message must be non-null, because the chain dereferences it. The path of its sound
        // element becomes the content, and the same message is set on the struct and stored under
        // wmMessage. Example: a message whose sound element has path p is posted as a
        // PhonicSendStruct of defaultTarget() and p, with that message attached.
        sendSoundWithMessageFlagged(message.getMessage().getSoundElem().getPath(), message, enabled);
    }

    public static void sendSoundMessageWithCallback(WMMessage message, WMConversation target, SendListener callback) {
        sendSoundMessageFlaggedWithCallback(message, true, target, callback);
    }

    public static void sendSoundMessageFlaggedWithCallback(WMMessage message, boolean enabled, WMConversation target,
            SendListener callback) {
        // Same path extraction as the bus route, but dispatched to the caller's target through
        // send(callback). Once the chain has succeeded the message is non-null, so the extra is
        // always added here.
        sendSoundWithMessageFlaggedWithCallback(message.getMessage().getSoundElem().getPath(), message, enabled,
                target, callback);
    }

    /**
     * Sound to an explicit receiver. Enabled defaults to true and message to null.
     */
    public static void sendSoundTo(String receiverId, String receiverType, Object content) {
        sendSoundToFlagged(receiverId, receiverType, content, true);
    }

    public static void sendSoundToFlagged(String receiverId, String receiverType, Object content, boolean enabled) {
        sendSoundToWithMessageFlagged(receiverId, receiverType, content, null, enabled);
    }

    public static void sendSoundToWithMessage(String receiverId, String receiverType, Object content,
            WMMessage message) {
        sendSoundToWithMessageFlagged(receiverId, receiverType, content, message, true);
    }

    public static void sendSoundToWithMessageFlagged(String receiverId, String receiverType, Object content,
            WMMessage message, boolean enabled) {
        // The default conversation, receiver id and receiver type all reach the PhonicSendStruct
        // constructor unchanged.
        postEvent(new PhonicSendStruct(defaultTarget(), receiverId, receiverType, content), message, enabled);
    }

    public static void sendSoundToWithCallback(String receiverId, String receiverType, Object content,
            WMConversation target, SendListener callback) {
        sendSoundToFlaggedWithCallback(receiverId, receiverType, content, true, target, callback);
    }

    public static void sendSoundToFlaggedWithCallback(String receiverId, String receiverType, Object content,
            boolean enabled, WMConversation target, SendListener callback) {
        sendSoundToWithMessageFlaggedWithCallback(receiverId, receiverType, content, null, enabled, target, callback);
    }

    public static void sendSoundToWithMessageAndCallback(String receiverId, String receiverType, Object content,
            WMMessage message, WMConversation target, SendListener callback) {
        sendSoundToWithMessageFlaggedWithCallback(receiverId, receiverType, content, message, true, target, callback);
    }

    public static void sendSoundToWithMessageFlaggedWithCallback(String receiverId, String receiverType,
            Object content, WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Fullest sound form with a receiver. All the other sound To callback overloads end here.
        sendWithCallback(new PhonicSendStruct(target, receiverId, receiverType, content), message, enabled, callback);
    }

    /**
     * Enabled defaults to true, and the content will be read from the message's sound element.
     */
    public static void sendSoundMessageTo(String receiverId, String receiverType, WMMessage message) {
        sendSoundMessageToFlagged(receiverId, receiverType, message, true);
    }

    public static void sendSoundMessageToFlagged(String receiverId, String receiverType, WMMessage message,
            boolean enabled) {
        // message must be non-null. Its sound element path is the content, and the message is also
        // attached, so the struct carries both the path and the message it came from.
        sendSoundToWithMessageFlagged(receiverId, receiverType, message.getMessage().getSoundElem().getPath(),
                message, enabled);
    }

    public static void sendSoundMessageToWithCallback(String receiverId, String receiverType, WMMessage message,
            WMConversation target, SendListener callback) {
        sendSoundMessageToFlaggedWithCallback(receiverId, receiverType, message, true, target, callback);
    }

    public static void sendSoundMessageToFlaggedWithCallback(String receiverId, String receiverType,
            WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Callback counterpart of sendSoundMessageToFlagged. The extracted path and the message go
        // to the caller's target together with the receiver id and type.
        sendSoundToWithMessageFlaggedWithCallback(receiverId, receiverType,
                message.getMessage().getSoundElem().getPath(), message, enabled, target, callback);
    }

    // Text

    public static void sendText(Object content) {
        // Text sends default enabled to true and message to null, then post a TextSendStruct for
        // the default conversation.
        sendTextFlagged(content, true);
    }

    public static void sendTextFlagged(Object content, boolean enabled) {
        sendTextWithMessageFlagged(content, null, enabled);
    }

    /**
     * The one place plain text is built for the bus route. sendTextList also ends here, through
     * sendTextFlagged, with a Pair as its content.
     */
    public static void sendTextWithMessageFlagged(Object content, WMMessage message, boolean enabled) {
        postEvent(new TextSendStruct(defaultTarget(), content), message, enabled);
    }

    public static void sendTextWithCallback(Object content, WMConversation target, SendListener callback) {
        sendTextFlaggedWithCallback(content, true, target, callback);
    }

    public static void sendTextFlaggedWithCallback(Object content, boolean enabled, WMConversation target,
            SendListener callback) {
        sendTextWithMessageFlaggedWithCallback(content, null, enabled, target, callback);
    }

    public static void sendTextWithMessageFlaggedWithCallback(Object content, WMMessage message, boolean enabled,
            WMConversation target, SendListener callback) {
        // Fullest text callback form without a receiver. The list variants reach it through
        // sendTextFlaggedWithCallback.
        sendWithCallback(new TextSendStruct(target, content), message, enabled, callback);
    }

    /**
     * Enabled defaults to true. The text is read from the message in the next step.
     */
    public static void sendTextMessage(WMMessage message) {
        sendTextMessageFlagged(message, true);
    }

    public static void sendTextMessageFlagged(WMMessage message, boolean enabled) {
        // message must be non-null. The text of its text element is the content, and the message
        // itself is set on the struct and stored under wmMessage.
        sendTextWithMessageFlagged(message.getMessage().getTextElem().getText(), message, enabled);
    }

    public static void sendTextMessageWithCallback(WMMessage message, WMConversation target, SendListener callback) {
        sendTextMessageFlaggedWithCallback(message, true, target, callback);
    }

    public static void sendTextMessageFlaggedWithCallback(WMMessage message, boolean enabled, WMConversation target,
            SendListener callback) {
        // Same extraction as sendTextMessageFlagged, but sent to the caller's target with the
        // given listener.
        sendTextWithMessageFlaggedWithCallback(message.getMessage().getTextElem().getText(), message, enabled,
                target, callback);
    }

    /**
     * Plain text to an explicit receiver, with enabled true and no message.
     */
    public static void sendTextTo(String receiverId, String receiverType, Object content) {
        sendTextToFlagged(receiverId, receiverType, content, true);
    }

    public static void sendTextToFlagged(String receiverId, String receiverType, Object content, boolean enabled) {
        sendTextToWithMessageFlagged(receiverId, receiverType, content, null, enabled);
    }

    public static void sendTextToWithMessageFlagged(String receiverId, String receiverType, Object content,
            WMMessage message, boolean enabled) {
        // Builds the TextSendStruct from the default conversation, the receiver id and type, and
        // the content, then posts it.
        postEvent(new TextSendStruct(defaultTarget(), receiverId, receiverType, content), message, enabled);
    }

    public static void sendTextToWithCallback(String receiverId, String receiverType, Object content,
            WMConversation target, SendListener callback) {
        sendTextToFlaggedWithCallback(receiverId, receiverType, content, true, target, callback);
    }

    public static void sendTextToFlaggedWithCallback(String receiverId, String receiverType, Object content,
            boolean enabled, WMConversation target, SendListener callback) {
        sendTextToWithMessageFlaggedWithCallback(receiverId, receiverType, content, null, enabled, target, callback);
    }

    public static void sendTextToWithMessageFlaggedWithCallback(String receiverId, String receiverType,
            Object content, WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Fullest text form with a receiver. Both the list To callback variants and the message To
        // callback variants end here.
        sendWithCallback(new TextSendStruct(target, receiverId, receiverType, content), message, enabled, callback);
    }

    public static void sendTextMessageTo(String receiverId, String receiverType, WMMessage message) {
        sendTextMessageToFlagged(receiverId, receiverType, message, true);
    }

    public static void sendTextMessageToFlagged(String receiverId, String receiverType, WMMessage message,
            boolean enabled) {
        // message must be non-null. Its text element's text becomes the content, and the message
        // is attached alongside it.
        sendTextToWithMessageFlagged(receiverId, receiverType, message.getMessage().getTextElem().getText(),
                message, enabled);
    }

    public static void sendTextMessageToWithCallback(String receiverId, String receiverType, WMMessage message,
            WMConversation target, SendListener callback) {
        sendTextMessageToFlaggedWithCallback(receiverId, receiverType, message, true, target, callback);
    }

    public static void sendTextMessageToFlaggedWithCallback(String receiverId, String receiverType,
            WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // The receiver id and type, the extracted text and the message go to the caller's target
        // through send(callback).
        sendTextToWithMessageFlaggedWithCallback(receiverId, receiverType,
                message.getMessage().getTextElem().getText(), message, enabled, target, callback);
    }

    /**
     * Enabled defaults to true. The text and the items are combined in the next step.
     */
    public static void sendTextList(String text, List<String> items) {
        sendTextListFlagged(text, items, true);
    }

    public static void sendTextListFlagged(String text, List<String> items, boolean enabled) {
        // The text and the items are wrapped in an android.util.Pair, which becomes the Object
        // content of an ordinary TextSendStruct. Example: sendTextList("Pick", ["A", "B"]) posts a
        // TextSendStruct whose content is Pair("Pick", ["A", "B"]), with no message and enabled
        // true.
        sendTextFlagged(new Pair<>(text, items), enabled);
    }

    public static void sendTextListWithCallback(String text, List<String> items, WMConversation target,
            SendListener callback) {
        sendTextListFlaggedWithCallback(text, items, true, target, callback);
    }

    public static void sendTextListFlaggedWithCallback(String text, List<String> items, boolean enabled,
            WMConversation target, SendListener callback) {
        // Same Pair wrapping as sendTextListFlagged, but sent to the caller's target with the
        // listener. The message is null, so no wmMessage extra is added.
        sendTextFlaggedWithCallback(new Pair<>(text, items), enabled, target, callback);
    }

    /**
     * List send to an explicit receiver. Enabled defaults to true.
     */
    public static void sendTextListTo(String receiverId, String receiverType, String text, List<String> items) {
        sendTextListToFlagged(receiverId, receiverType, text, items, true);
    }

    public static void sendTextListToFlagged(String receiverId, String receiverType, String text, List<String> items,
            boolean enabled) {
        // The Pair of text and items becomes the content of a receiver-addressed text send on the
        // bus route.
        sendTextToFlagged(receiverId, receiverType, new Pair<>(text, items), enabled);
    }

    public static void sendTextListToWithCallback(String receiverId, String receiverType, String text,
            List<String> items, WMConversation target, SendListener callback) {
        sendTextListToFlaggedWithCallback(receiverId, receiverType, text, items, true, target, callback);
    }

    public static void sendTextListToFlaggedWithCallback(String receiverId, String receiverType, String text,
            List<String> items, boolean enabled, WMConversation target, SendListener callback) {
        // The Pair content, the receiver id and type, and the caller's target all go to the text
        // callback route.
        sendTextToFlaggedWithCallback(receiverId, receiverType, new Pair<>(text, items), enabled, target, callback);
    }

    // Image

    public static void sendImage(Object content) {
        // Image sends default enabled to true and message to null, then post an ImageSendStruct
        // for the default conversation.
        sendImageFlagged(content, true);
    }

    public static void sendImageFlagged(Object content, boolean enabled) {
        sendImageWithMessageFlagged(content, null, enabled);
    }

    public static void sendImageWithMessage(Object content, WMMessage message) {
        sendImageWithMessageFlagged(content, message, true);
    }

    public static void sendImageWithMessageFlagged(Object content, WMMessage message, boolean enabled) {
        // The one place an image struct is built for the bus route without a receiver.
        postEvent(new ImageSendStruct(defaultTarget(), content), message, enabled);
    }

    public static void sendImageWithCallback(Object content, WMConversation target, SendListener callback) {
        sendImageFlaggedWithCallback(content, true, target, callback);
    }

    public static void sendImageFlaggedWithCallback(Object content, boolean enabled, WMConversation target,
            SendListener callback) {
        sendImageWithMessageFlaggedWithCallback(content, null, enabled, target, callback);
    }

    public static void sendImageWithMessageAndCallback(Object content, WMMessage message, WMConversation target,
            SendListener callback) {
        sendImageWithMessageFlaggedWithCallback(content, message, true, target, callback);
    }

    public static void sendImageWithMessageFlaggedWithCallback(Object content, WMMessage message, boolean enabled,
            WMConversation target, SendListener callback) {
        // Fullest image callback form without a receiver. The message and flag are applied before
        // send(callback) runs.
        sendWithCallback(new ImageSendStruct(target, content), message, enabled, callback);
    }

    /**
     * Enabled defaults to true. The image content comes from the message.
     */
    public static void sendImageMessage(WMMessage message) {
        sendImageMessageFlagged(message, true);
    }

    public static void sendImageMessageFlagged(WMMessage message, boolean enabled) {
        // message must be non-null. The path of its image element is the content, and the same
        // message is attached and stored under wmMessage.
        sendImageWithMessageFlagged(message.getMessage().getImageElem().getPath(), message, enabled);
    }

    public static void sendImageMessageWithCallback(WMMessage message, WMConversation target, SendListener callback) {
        sendImageMessageFlaggedWithCallback(message, true, target, callback);
    }

    public static void sendImageMessageFlaggedWithCallback(WMMessage message, boolean enabled, WMConversation target,
            SendListener callback) {
        // Callback counterpart: the same image path and message are sent to the caller's target
        // through the listener.
        sendImageWithMessageFlaggedWithCallback(message.getMessage().getImageElem().getPath(), message, enabled,
                target, callback);
    }

    /**
     * Image to an explicit receiver, with enabled true and no message.
     */
    public static void sendImageTo(String receiverId, String receiverType, Object content) {
        sendImageToFlagged(receiverId, receiverType, content, true);
    }

    public static void sendImageToFlagged(String receiverId, String receiverType, Object content, boolean enabled) {
        sendImageToWithMessageFlagged(receiverId, receiverType, content, null, enabled);
    }

    public static void sendImageToWithMessage(String receiverId, String receiverType, Object content,
            WMMessage message) {
        sendImageToWithMessageFlagged(receiverId, receiverType, content, message, true);
    }

    public static void sendImageToWithMessageFlagged(String receiverId, String receiverType, Object content,
            WMMessage message, boolean enabled) {
        // The default conversation, receiver id and receiver type reach the ImageSendStruct
        // constructor together with the content.
        postEvent(new ImageSendStruct(defaultTarget(), receiverId, receiverType, content), message, enabled);
    }

    public static void sendImageToWithCallback(String receiverId, String receiverType, Object content,
            WMConversation target, SendListener callback) {
        sendImageToFlaggedWithCallback(receiverId, receiverType, content, true, target, callback);
    }

    public static void sendImageToFlaggedWithCallback(String receiverId, String receiverType, Object content,
            boolean enabled, WMConversation target, SendListener callback) {
        sendImageToWithMessageFlaggedWithCallback(receiverId, receiverType, content, null, enabled, target, callback);
    }

    public static void sendImageToWithMessageAndCallback(String receiverId, String receiverType, Object content,
            WMMessage message, WMConversation target, SendListener callback) {
        sendImageToWithMessageFlaggedWithCallback(receiverId, receiverType, content, message, true, target, callback);
    }

    public static void sendImageToWithMessageFlaggedWithCallback(String receiverId, String receiverType,
            Object content, WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Fullest image form with a receiver. Every image To callback overload ends here.
        sendWithCallback(new ImageSendStruct(target, receiverId, receiverType, content), message, enabled, callback);
    }

    public static void sendImageMessageTo(String receiverId, String receiverType, WMMessage message) {
        sendImageMessageToFlagged(receiverId, receiverType, message, true);
    }

    public static void sendImageMessageToFlagged(String receiverId, String receiverType, WMMessage message,
            boolean enabled) {
        // message must be non-null. Its image element path is the content and the message is
        // attached, addressed to the given receiver on the default conversation.
        sendImageToWithMessageFlagged(receiverId, receiverType, message.getMessage().getImageElem().getPath(),
                message, enabled);
    }

    public static void sendImageMessageToWithCallback(String receiverId, String receiverType, WMMessage message,
            WMConversation target, SendListener callback) {
        sendImageMessageToFlaggedWithCallback(receiverId, receiverType, message, true, target, callback);
    }

    public static void sendImageMessageToFlaggedWithCallback(String receiverId, String receiverType,
            WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // The receiver id and type, the image path and the message are dispatched to the caller's
        // target through send(callback).
        sendImageToWithMessageFlaggedWithCallback(receiverId, receiverType,
                message.getMessage().getImageElem().getPath(), message, enabled, target, callback);
    }

    // Custom

    public static void sendCustom(Object content) {
        // Custom sends default enabled to true and message to null, then post a CustomSendStruct
        // for the default conversation.
        sendCustomFlagged(content, true);
    }

    public static void sendCustomFlagged(Object content, boolean enabled) {
        sendCustomWithMessageFlagged(content, null, enabled);
    }

    public static void sendCustomWithMessage(Object content, WMMessage message) {
        sendCustomWithMessageFlagged(content, message, true);
    }

    public static void sendCustomWithMessageFlagged(Object content, WMMessage message, boolean enabled) {
        // The one place a custom struct is built for the bus route without a receiver. The content
        // is passed through untyped.
        postEvent(new CustomSendStruct(defaultTarget(), content), message, enabled);
    }

    public static void sendCustomWithCallback(Object content, WMConversation target, SendListener callback) {
        sendCustomFlaggedWithCallback(content, true, target, callback);
    }

    public static void sendCustomFlaggedWithCallback(Object content, boolean enabled, WMConversation target,
            SendListener callback) {
        sendCustomWithMessageFlaggedWithCallback(content, null, enabled, target, callback);
    }

    public static void sendCustomWithMessageAndCallback(Object content, WMMessage message, WMConversation target,
            SendListener callback) {
        sendCustomWithMessageFlaggedWithCallback(content, message, true, target, callback);
    }

    public static void sendCustomWithMessageFlaggedWithCallback(Object content, WMMessage message, boolean enabled,
            WMConversation target, SendListener callback) {
        // Fullest custom callback form without a receiver. The message and flag are applied by
        // sendWithCallback.
        sendWithCallback(new CustomSendStruct(target, content), message, enabled, callback);
    }

    /**
     * Enabled defaults to true. The content is read from the message's custom element.
     */
    public static void sendCustomMessage(WMMessage message) {
        sendCustomMessageFlagged(message, true);
    }

    public static void sendCustomMessageFlagged(WMMessage message, boolean enabled) {
        // message must be non-null. The custom element's data, rather than a path or text, is the
        // content, and the message itself is also attached and stored under wmMessage.
        sendCustomWithMessageFlagged(message.getMessage().getCustomElem().getData(), message, enabled);
    }

    public static void sendCustomMessageWithCallback(WMMessage message, WMConversation target, SendListener callback) {
        sendCustomMessageFlaggedWithCallback(message, true, target, callback);
    }

    public static void sendCustomMessageFlaggedWithCallback(WMMessage message, boolean enabled, WMConversation target,
            SendListener callback) {
        // Same data extraction as sendCustomMessageFlagged, but sent to the caller's target with
        // the listener.
        sendCustomWithMessageFlaggedWithCallback(message.getMessage().getCustomElem().getData(), message, enabled,
                target, callback);
    }

    /**
     * Custom payload to an explicit receiver, with enabled true and no message.
     */
    public static void sendCustomTo(String receiverId, String receiverType, Object content) {
        sendCustomToFlagged(receiverId, receiverType, content, true);
    }

    public static void sendCustomToFlagged(String receiverId, String receiverType, Object content, boolean enabled) {
        sendCustomToWithMessageFlagged(receiverId, receiverType, content, null, enabled);
    }

    public static void sendCustomToWithMessage(String receiverId, String receiverType, Object content,
            WMMessage message) {
        sendCustomToWithMessageFlagged(receiverId, receiverType, content, message, true);
    }

    public static void sendCustomToWithMessageFlagged(String receiverId, String receiverType, Object content,
            WMMessage message, boolean enabled) {
        // The default conversation, receiver id and type, and content build the CustomSendStruct,
        // which is then posted.
        postEvent(new CustomSendStruct(defaultTarget(), receiverId, receiverType, content), message, enabled);
    }

    public static void sendCustomToWithCallback(String receiverId, String receiverType, Object content,
            WMConversation target, SendListener callback) {
        sendCustomToFlaggedWithCallback(receiverId, receiverType, content, true, target, callback);
    }

    public static void sendCustomToFlaggedWithCallback(String receiverId, String receiverType, Object content,
            boolean enabled, WMConversation target, SendListener callback) {
        sendCustomToWithMessageFlaggedWithCallback(receiverId, receiverType, content, null, enabled, target, callback);
    }

    public static void sendCustomToWithMessageAndCallback(String receiverId, String receiverType, Object content,
            WMMessage message, WMConversation target, SendListener callback) {
        sendCustomToWithMessageFlaggedWithCallback(receiverId, receiverType, content, message, true, target, callback);
    }

    public static void sendCustomToWithMessageFlaggedWithCallback(String receiverId, String receiverType,
            Object content, WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // Fullest custom form with a receiver. Every custom To callback overload ends here.
        sendWithCallback(new CustomSendStruct(target, receiverId, receiverType, content), message, enabled, callback);
    }

    public static void sendCustomMessageTo(String receiverId, String receiverType, WMMessage message) {
        sendCustomMessageToFlagged(receiverId, receiverType, message, true);
    }

    public static void sendCustomMessageToFlagged(String receiverId, String receiverType, WMMessage message,
            boolean enabled) {
        // message must be non-null. Its custom element data is the content and the message is
        // attached, addressed to the receiver on the default conversation.
        sendCustomToWithMessageFlagged(receiverId, receiverType, message.getMessage().getCustomElem().getData(),
                message, enabled);
    }

    public static void sendCustomMessageToWithCallback(String receiverId, String receiverType, WMMessage message,
            WMConversation target, SendListener callback) {
        sendCustomMessageToFlaggedWithCallback(receiverId, receiverType, message, true, target, callback);
    }

    public static void sendCustomMessageToFlaggedWithCallback(String receiverId, String receiverType,
            WMMessage message, boolean enabled, WMConversation target, SendListener callback) {
        // The receiver id and type, the extracted data and the message go to the caller's target
        // through send(callback), ending at the fullest custom form.
        sendCustomToWithMessageFlaggedWithCallback(receiverId, receiverType,
                message.getMessage().getCustomElem().getData(), message, enabled, target, callback);
    }
}
