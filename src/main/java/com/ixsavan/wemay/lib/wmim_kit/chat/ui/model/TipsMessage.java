/*
 * Model for a tips message of type MSG_TIPS; only its data bundle differs from the base behaviour.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.TipsMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;

public final class TipsMessage extends AbstractMessage<RawTipsMessage> {
    private final static String TAG = "TipsMessage";
    private final static boolean DEBUG = false;

    public TipsMessage(RawTipsMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_TIPS);
    }

    @Override
    protected AbstractViewModelDataBundle<RawTipsMessage> createDataBundle() {
        return new TipsMessageViewModelDataBundle(this);
    }
}
