/*
 * Model for a custom message drawn in the LEFT direction. Its view type mixes in a code supplied
 * by the registered CustomUI, and its bundle is a CustomMessageViewModelDataBundle.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.CustomUI;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.WMIMCustomUIManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.CustomMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

public class CustomMessage extends AbstractMessage<RawCustomMessage> {
    private final static String TAG = "CustomMessage";
    private final static boolean DEBUG = false;

    public CustomMessage(RawCustomMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_CUSTOM);
    }

    @Override
    protected AbstractViewModelDataBundle<RawCustomMessage> createDataBundle() {
        return new CustomMessageViewModelDataBundle(this);
    }

    /**
     * Only the low 24 bits of the custom code are ORed into the base value; a custom code of
     * 0x12345678 adds just 0x345678. With no CustomUI registered the code is 0, and the base value
     * comes back unchanged.
     */
    @Override
    public int getTypeValue() {
        int typeValue = super.getTypeValue();
        // 自定义消息，做扩展
        CustomUI customUI = WMIMCustomUIManager.INSTANCE.getCustomUI();
        int customType = customUI != null ? customUI.getViewType(WMIMUIViewDirection.LEFT, getValue()) : 0;
        return typeValue | (customType & 0x00ffffff);
    }
}
