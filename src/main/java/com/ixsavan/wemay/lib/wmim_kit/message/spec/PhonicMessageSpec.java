/*
 * Builds sound messages. When the struct has no message, it creates one from the PhonicInfo name
 * and type through BaseManager, then wraps it in a RawPhonicMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.PhonicSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class PhonicMessageSpec extends AbstractMessageSpec{

	private static final String TAG = "PhonicMessageSpec";
	private static final boolean DEBUG_ENABLED = false;


	@Override
	protected RawMessage createSendable(WMMessage wmMessage, SendStruct struct) {
		return new RawPhonicMessage(null, struct, null, wmMessage, wmMessage);
	}

	@Override
	protected WMMessage extractMessage(SendStruct struct) {
		// The data must be a PhonicInfo; other types throw ClassCastException, and null throws on
		// the next line.
		PhonicSendStruct.PhonicInfo mediaParam = (PhonicSendStruct.PhonicInfo) struct.getData();
		return BaseManager.getInstance().createPhonicMessage(mediaParam.name, mediaParam.type);
	}

	@Override
	protected int getMessageType() {
		return WMMessage.WM_ELEM_TYPE_SOUND;
	}
}
