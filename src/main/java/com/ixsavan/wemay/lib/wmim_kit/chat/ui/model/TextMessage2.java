/*
 * Model for a text message of type MSG_TEXT; apart from its data bundle it adds nothing to the
 * base behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.TextMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;

public class TextMessage2 extends AbstractMessage<RawTextMessage> {
    private final static String TAG = "TextMessage";
    private final static boolean DEBUG = false;

    public TextMessage2(RawTextMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_TEXT);
    }

    @Override
    protected AbstractViewModelDataBundle<RawTextMessage> createDataBundle() {
        return new TextMessageViewModelDataBundle(this);
    }
}
