/*
 * Model for a custom message of type MSG_CUSTOM_RIGHT. Its view type is asked of the registered
 * CustomUI for the RIGHT direction, and its bundle is a RightCustomMessageViewModelDataBundle.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.CustomUI;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomUIManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.RightCustomMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

public final class RightCustomMessage extends AbstractMessage<RawCustomMessage> {
    private final static String TAG = "RightCustomMessage";
    private final static boolean DEBUG = false;

    public RightCustomMessage(RawCustomMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_CUSTOM_RIGHT);
    }

    @Override
    protected AbstractViewModelDataBundle<RawCustomMessage> createDataBundle() {
        return new RightCustomMessageViewModelDataBundle(this);
    }

    /**
     * Same merge as CustomMessage, but with the RIGHT direction: the custom code is masked to its
     * low 24 bits and ORed into the base value, so 0xFF000001 adds only 0x000001. A missing
     * CustomUI adds 0.
     */
    @Override
    public int getTypeValue() {
        int typeValue = super.getTypeValue();
        // 自定义消息，做扩展
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        int customType = customUI != null ? customUI.getViewType(WMIMUIViewDirection.RIGHT, getValue()) : 0;
        return typeValue | (customType & 0x00ffffff);
    }
}
