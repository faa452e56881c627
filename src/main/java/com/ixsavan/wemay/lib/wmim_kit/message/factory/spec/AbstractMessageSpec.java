/*
 * Base class for specs that register themselves. The constructor stores each new instance in
 * MessageSpec.SPECS under the key returned by messageType(), and createView forwards to the
 * subclass's createMessageView.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.factory.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public abstract class AbstractMessageSpec implements MessageSpec {
    private static final String NAME = "AbstractMessageSpec";
    private static final boolean DEBUG = false;

    public AbstractMessageSpec() {
        // messageType() runs here before any subclass field is set, so it must not read instance
        // fields. A later spec with the same type replaces the earlier one in the map.
        SPECS.put(messageType(), this);
    }

    public AbstractMessageView<? extends RawMessage> createView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg) {
        return createMessageView(context, inflater, parent, viewType, cfg);
    }

    protected abstract MessageType messageType();
}
