/*
 * Counterpart of CustomMessageSpec, registered in SPECS under MSG_CUSTOM_RIGHT. It builds a
 * RightCustomMessageView for view types whose top byte maps to that type.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.factory.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.RightCustomMessageView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public class RightCustomMessageSpec extends AbstractMessageSpec {
    private static final String TAG = "RightCustomMessageSpec";
    private static final boolean DEBUG = false;

    /**
     * Creates a new view on every call and passes all arguments through unchanged.
     */
    @Override
    public AbstractMessageView<? extends RawMessage> createMessageView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg) {
        return new RightCustomMessageView(context, inflater, parent, viewType, cfg);
    }

    /**
     * Called from the base constructor to choose the SPECS key, so it returns a fixed constant.
     */
    @Override
    protected MessageType messageType() {
        return MessageType.MSG_CUSTOM_RIGHT;
    }
}
