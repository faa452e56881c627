/*
 * Builds emoji messages. When the struct carries no message, it asks BaseManager to create one
 * from the payload's type and data. It then wraps the result in a RawEmojiMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.EmojiSendStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public class EmojiMessageSpec extends AbstractMessageSpec {


	private static final String TAG = "EmojiMessageSpec";
	private static final boolean DEBUG_ENABLED = false;


	@Override
	protected RawMessage createSendable(WMMessage wmMessage, SendStruct struct) {
		// The same message fills both message arguments, as in the other specs.
		return new RawEmojiMessage(null, struct, null, wmMessage, wmMessage);
	}

	@Override
	protected WMMessage extractMessage(SendStruct struct) {
		// Requires the struct to be an EmojiSendStruct whose data is an EmojiPayload. Anything
		// else throws ClassCastException, and null data throws on the next line.
		EmojiSendStruct.EmojiPayload mediaParam = (EmojiSendStruct.EmojiPayload) ((EmojiSendStruct) struct).getData();
		return BaseManager.getInstance().createEmojiMessage(mediaParam.type, mediaParam.data);
	}

	@Override
	protected int getMessageType() {
		return WMMessage.WM_ELEM_TYPE_FACE;
	}
}
