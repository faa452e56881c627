/*
 * Turns a SendStruct into a RawMessage ready to send. build uses the struct's own message when
 * present; otherwise the subclass creates one. createSendable wraps the message, and
 * applySendState marks it SEND and attaches the struct as its router. Each instance registers
 * itself in SPECS_BY_TYPE under its message type when constructed.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public abstract class AbstractMessageSpec implements MessageSpec{

	private static final String TAG = "AbstractMessageSpec";
	private static final boolean DEBUG_ENABLED = false;

	public AbstractMessageSpec() {
		// getMessageType is called from the constructor before subclass fields are set. It is safe
		// here only while subclasses return constants. A later instance of the same type replaces
		// the earlier one.
		SPECS_BY_TYPE.put(getMessageType(), this);
	}

	@Override
	public RawMessage build(SendStruct struct) {
		WMMessage wmMessage = struct.getMessage();
		if (wmMessage == null) {
			// Some subclasses can return null here, for example CustomMessageSpec without extras
			// or TextMessageSpec with unexpected data.
			wmMessage = extractMessage(struct);
		}

		RawMessage message = createSendable(wmMessage, struct);
		return applySendState(message, struct);
	}


	protected RawMessage applySendState(RawMessage message, SendStruct struct) {
		return message.withSendState(MessageSendState.SEND).withRouter(struct);
	}

	protected abstract RawMessage createSendable(WMMessage wmMessage, SendStruct struct);
	protected abstract WMMessage extractMessage(SendStruct struct);
	protected abstract int getMessageType();
}
