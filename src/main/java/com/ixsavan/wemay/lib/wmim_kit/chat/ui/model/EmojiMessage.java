/*
 * Model for an emoji message of type MSG_EMOJI; apart from its data bundle it adds nothing to the
 * base behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.EmojiMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;

public class EmojiMessage extends AbstractMessage<RawEmojiMessage> {
    private final static String TAG = "EmojiMessage";
    private final static boolean DEBUG = false;

    public EmojiMessage(RawEmojiMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_EMOJI);
    }

    /**
     * Runs inside the base constructor, so the bundle receives a model that is not fully built
     * yet.
     */
    @Override
    protected AbstractViewModelDataBundle<RawEmojiMessage> createDataBundle() {
        return new EmojiMessageViewModelDataBundle(this);
    }
}
