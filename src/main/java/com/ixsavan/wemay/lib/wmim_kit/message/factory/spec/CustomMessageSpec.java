/*
 * Spec for MSG_CUSTOM messages. It registers itself in SPECS when constructed and builds a
 * CustomMessageView for view types whose top byte maps to that type.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.factory.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.CustomMessageView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public class CustomMessageSpec extends AbstractMessageSpec {
    private static final String TAG = "CustomMessageSpec";
    private static final boolean DEBUG = false;

    /**
     * Creates a new view on every call and passes all arguments through unchanged.
     */
    @Override
    public AbstractMessageView<? extends RawMessage> createMessageView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg) {
        return new CustomMessageView(context, inflater, parent, viewType, cfg);
    }

    /**
     * Called from the base constructor to choose the SPECS key, so it returns a fixed constant.
     */
    @Override
    protected MessageType messageType() {
        return MessageType.MSG_CUSTOM;
    }
}
