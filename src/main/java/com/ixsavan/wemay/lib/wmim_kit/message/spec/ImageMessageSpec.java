/*
 * Builds image messages by creating one from the struct's String data through BaseManager when
 * needed, then wrapping it in a RawImageMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class ImageMessageSpec extends AbstractMessageSpec{

	private static final String TAG = "ImageMessageSpec";
	private static final boolean DEBUG_ENABLED = false;


	@Override
	protected RawMessage createSendable(WMMessage wmMessage, SendStruct struct) {
		return new RawImageMessage(null, struct, null, wmMessage, wmMessage);
	}

	@Override
	protected WMMessage extractMessage(SendStruct struct) {
		// The data must be a String; it is passed to BaseManager unchanged.
		return BaseManager.getInstance().createImageMessage((String) struct.getData());
	}

	@Override
	protected int getMessageType() {
		return WMMessage.WM_ELEM_TYPE_IMAGE;
	}
}
