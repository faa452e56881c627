/*
 * Builds custom messages by taking the message from the struct, or else from the "wmMessage"
 * extra, and wrapping it in a RawCustomMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.Map;

public class CustomMessageSpec extends AbstractMessageSpec {


	private static final String TAG = "CustomMessageSpec";
	private static final boolean DEBUG_ENABLED = false;


	@Override
	protected RawMessage createSendable(WMMessage wmMessage, SendStruct struct) {
		// The same message is passed for both message arguments.
		return new RawCustomMessage(null, struct, null, wmMessage, wmMessage);
	}

	@Override
	protected WMMessage extractMessage(SendStruct struct) {
		Map<String, Object> extras = struct.getExtras();
		// Returns null when there are no extras. A value that is not a WMMessage throws
		// ClassCastException.
		return extras != null ? (WMMessage) extras.get("wmMessage") : null;
	}

	@Override
	protected int getMessageType() {
		return WMMessage.WM_ELEM_TYPE_CUSTOM;
	}
}
