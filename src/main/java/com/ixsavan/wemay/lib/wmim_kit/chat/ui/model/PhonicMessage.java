/*
 * Model for a phonic message that also treats a null callback map as a request to refresh.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.PhonicMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;

import java.util.Map;

public class PhonicMessage extends AbstractMessage<RawPhonicMessage> {
    private final static String TAG = "PhonicMessage";
    private final static boolean DEBUG = false;

    public PhonicMessage(RawPhonicMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_PHONIC);
    }

    @Override
    protected AbstractViewModelDataBundle<RawPhonicMessage> createDataBundle() {
        return new PhonicMessageViewModelDataBundle(this);
    }

    @Override
    public void accept(Map<String, Object> params) {
        if (params == null) {
            notifyUpdate();
        }
        super.accept(params);
    }
}
