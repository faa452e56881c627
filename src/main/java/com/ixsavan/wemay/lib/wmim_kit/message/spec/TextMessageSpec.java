/*
 * Builds text messages. When the struct has no message, it creates one from the data: a plain
 * String gives a text message, and a Pair gives a mention text message. It then wraps the result
 * in a RawTextMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import android.util.Pair;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.List;

public class TextMessageSpec extends AbstractMessageSpec {

	private static final String TAG = "TextMessageSpec";
	private static final boolean DEBUG_ENABLED = false;


	@Override
	protected RawMessage createSendable(WMMessage wmMessage, SendStruct struct) {
		return new RawTextMessage(null, struct, null, wmMessage, wmMessage);
	}

	@Override
	protected WMMessage extractMessage(SendStruct struct) {
		WMMessage wmMessage = null;
		// Any failure inside this block, such as a Pair whose first value is not a String, is
		// printed and leaves the result null.
		try {
			Object rawData = struct.getData();
			// A Pair holds the content as first and the list of mentioned users as second.
			if (rawData instanceof Pair) {
				String content = (String) ((Pair) rawData).first;
				List mentionUserList = (List) ((Pair) rawData).second;
				wmMessage = BaseManager.getInstance().createMentionTextMessage(content, mentionUserList);
			} else if (rawData instanceof String) {
				wmMessage = BaseManager.getInstance().createTextMessage((String) rawData);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return wmMessage;
	}

	@Override
	protected int getMessageType() {
		return WMMessage.WM_ELEM_TYPE_TEXT;
	}
}
