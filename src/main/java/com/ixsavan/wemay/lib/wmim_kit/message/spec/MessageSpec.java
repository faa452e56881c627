/*
 * Contract for turning a SendStruct into a RawMessage. It also holds a shared registry of specs by
 * message type and a plain SendParams holder.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.spec;

import android.util.SparseArray;

import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public interface MessageSpec {

	/**
	 * Shared static registry filled by AbstractMessageSpec constructors. A lookup finds only types
	 * whose spec has already been created.
	 */
	SparseArray<MessageSpec> SPECS_BY_TYPE = new SparseArray<>();

	RawMessage build(SendStruct struct);


	/**
	 * Plain field holder with no logic; callers set and read the fields directly.
	 */
	class SendParams {
		public int type;          //消息类型
		public String key;
		public String value;
		public SendListener route;

		public RawMessage message;
		public String name;
	}
}
