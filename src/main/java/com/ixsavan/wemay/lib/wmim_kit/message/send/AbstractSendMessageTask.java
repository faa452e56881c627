/*
 * Sends one outgoing message through the SDK manager and mirrors its progress, success or failure
 * onto a RawMessage and a listener. The constructor does all the preparation: it resolves the
 * conversation type and receiver key, has the subclass build the raw message, copies the struct's
 * type and name, and tells the listener the send has started. execute then reads only those
 * prepared params, so a retry resends the same RawMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.send;

import com.ixsavan.wemay.base.utils.task.Task;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec.ConversationSpecFacet;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.CustomMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.EmojiMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.ImageMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.MessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.PhonicMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.TextMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ProgressCallback;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSendMessageTask extends Task {

    private static final String TAG = "AbstractSendMessageTask";
    private static final boolean DEBUG = false;

    private final SendStruct request;
    private final MessageSpec.SendParams params;
    /**
     * Starts at 1, so the first failure takes it to 0 and is reported at once; only one send call
     * is made.
     */
    private final AtomicInteger remainingRetries = new AtomicInteger(1);


    /**
     * data, its session and route must be non-null, since onStart is called on route here, before
     * execute can run.
     */
    protected AbstractSendMessageTask(SendStruct data, SendListener route) {
        this.request = data;
        WMConversation session = data.getSession();
        params = new MessageSpec.SendParams();
        params.type = session.getType();
        params.name = ConversationSpecFacet.resolveKey(session);
        // createMessage is a subclass override called from this constructor, so it runs before the
        // subclass's own fields are set and must not depend on them.
        params.message = createMessage(data);
        params.value = data.getType();
        params.key = data.getName();
        params.route = route;
        route.onStart(data, params.message);
    }

    // Creates the send specs so they are available by message type
    static {
        new TextMessageSpec();
        new ImageMessageSpec();
        new PhonicMessageSpec();
        new EmojiMessageSpec();
        new CustomMessageSpec();
    }

    protected abstract RawMessage createMessage(SendStruct data);

    private boolean canRetry() {
        return remainingRetries.decrementAndGet() > 0;
    }

    @Override
    public void execute() {
        final int type = params.type;
        final String receiver = params.name;
        final RawMessage rawMessage = params.message;
        final String value = params.value;
        final String key = params.key;
        final SendListener listener = params.route;
        BaseManager.getInstance().sendMessage(type, rawMessage.getMessage(), receiver, value, key, new ProgressCallback<WMMessage>() {
            @Override
            public void onProgress(int progress) {
                // Every progress update keeps the message as SEND: it is still on its way.
                rawMessage.withSendState(MessageSendState.SEND);
                if (listener != null) {
                    listener.onProgress(request, rawMessage, progress);
                }
            }

            @Override
            public void onSuccess(WMMessage message) {
                // The raw message's state and contents are updated before the request and
                // listener, so the listener already sees SUCCESS and the message returned by the
                // SDK.
                rawMessage.withSendState(MessageSendState.SUCCESS);
                rawMessage.updateMessages(message, message);
                request.setEnabled(false);
                request.updateMessage(message);
                if (listener != null) {
                    listener.onSent(request, rawMessage, message);
                }
            }

            @Override
            public void onError(int code, String reason) {
                if (canRetry()) {
                    execute();
                } else {
                    rawMessage.withSendState(MessageSendState.FAIL);
                    if (listener != null) {
                        listener.onError(request, rawMessage, code, reason);
                    }
                }
            }
        });
    }

}
