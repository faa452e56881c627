/*
 * Model for an unknown message of type MSG_UNKNOWN; apart from its data bundle it adds nothing to
 * the base behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.UnknownMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;

public final class UnknownMessage2 extends AbstractMessage<RawUnknownMessage> {
    private final static String TAG = "UnknownMessage";
    private final static boolean DEBUG = false;

    public UnknownMessage2(RawUnknownMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_UNKNOWN);
    }

    @Override
    protected AbstractViewModelDataBundle<RawUnknownMessage> createDataBundle() {
        return new UnknownMessageViewModelDataBundle(this);
    }
}
