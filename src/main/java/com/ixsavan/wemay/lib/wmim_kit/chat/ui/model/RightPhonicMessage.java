/*
 * Model for a phonic message of type MSG_PHONIC_RIGHT. A null callback map triggers a refresh, and
 * its bundle is a PhonicCustomMessageViewModelDataBundle.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.PhonicCustomMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;

import java.util.Map;

public class RightPhonicMessage extends AbstractMessage<RawPhonicMessage> {
    private final static String TAG = "RightPhonicMessage";
    private final static boolean DEBUG = false;

    public RightPhonicMessage(RawPhonicMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_PHONIC_RIGHT);
    }

    @Override
    public void accept(Map<String, Object> params) {
        if (params == null) {
            notifyUpdate();
        }
        super.accept(params);
    }

    @Override
    protected AbstractViewModelDataBundle<RawPhonicMessage> createDataBundle() {
        return new PhonicCustomMessageViewModelDataBundle(this);
    }
}
