/*
 * Model for an emoji message of type MSG_EMOJI_RIGHT; it differs from EmojiMessage only in its
 * type and its data bundle.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.RightEmojiMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;

public class RightEmojiMessage extends AbstractMessage<RawEmojiMessage> {
    private final static String TAG = "RightEmojiMessage";
    private final static boolean DEBUG = false;

    public RightEmojiMessage(RawEmojiMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_EMOJI_RIGHT);
    }

    /**
     * Runs inside the base constructor, so this is handed to the bundle before construction
     * completes.
     */
    @Override
    protected AbstractViewModelDataBundle<RawEmojiMessage> createDataBundle() {
        return new RightEmojiMessageViewModelDataBundle(this);
    }
}
