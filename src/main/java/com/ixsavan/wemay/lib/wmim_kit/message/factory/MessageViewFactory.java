/*
 * Contract for building a message view from a view type, an inflater, the parent ViewGroup and the
 * MessageContext; MessageStyleFactory implements it by handing the call to a registered spec.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

public interface MessageViewFactory {

    AbstractMessageView<? extends RawMessage> createMessageView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg);

}
