package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * What a message row binds: the message with its send state and the list it belongs to.
 */
public class MessagePresenter<T extends RawMessage> {

    /**
     * Never reassigned; every getter reads through to this message.
     */
    protected final T message;

    public MessagePresenter(T message) {
        this.message = message;
    }

    public T getMessage() {
        return message;
    }

    public MessageSendState getSendState() {
        return message.getSendState();
    }

    /**
     * The list this message belongs to, as the message itself holds it.
     */
    public MessageListDataOperator getDataOperator() {
        return message.getAdapter();
    }
}
