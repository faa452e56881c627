/*
 * Model for a spare message of type MSG_SPARE; only its data bundle differs from the base
 * behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.SpareMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;

public final class SpareMessage extends AbstractMessage<RawSpareMessage> {
    private final static String TAG = "SpareMessage";
    private final static boolean DEBUG = false;

    public SpareMessage(RawSpareMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_SPARE);
    }

    @Override
    protected AbstractViewModelDataBundle<RawSpareMessage> createDataBundle() {
        return new SpareMessageViewModelDataBundle(this);
    }
}
