/*
 * Model for a text message of type MSG_TEXT_RIGHT, with its own data bundle and no extra
 * behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.RightTextMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;

public final class RightTextMessage extends AbstractMessage<RawTextMessage> {
    private final static String TAG = "RightTextMessage";
    private final static boolean DEBUG = false;

    public RightTextMessage(RawTextMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_TEXT_RIGHT);
    }

    @Override
    protected AbstractViewModelDataBundle<RawTextMessage> createDataBundle() {
        return new RightTextMessageViewModelDataBundle(this);
    }
}
