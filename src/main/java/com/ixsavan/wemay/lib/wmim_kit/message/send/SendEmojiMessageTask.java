/*
 * Builds an emoji outgoing message from the spec registered for WM_ELEM_TYPE_FACE; the base task
 * handles sending, progress and failures.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.send;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.spec.MessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class SendEmojiMessageTask extends AbstractSendMessageTask {

    private static final String TAG = "SendEmojiMessageTask";
    private static final boolean DEBUG = false;


    public SendEmojiMessageTask(SendStruct data, SendListener route) {
        super(data, route);
    }

    @Override
    protected RawMessage createMessage(SendStruct data) {
        // Runs inside the base constructor and relies on the base static block having created the
        // spec for this type.
        return MessageSpec.SPECS_BY_TYPE.get(WMMessage.WM_ELEM_TYPE_FACE).build(data);
    }

}
