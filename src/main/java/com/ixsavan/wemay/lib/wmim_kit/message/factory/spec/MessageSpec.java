package com.ixsavan.wemay.lib.wmim_kit.message.factory.spec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

import java.util.Map;

public interface MessageSpec {

    /**
     * An interface field, so it is implicitly static and final and is shared by all
     * implementations. AbstractMessageSpec's constructor fills it, and MessageStyleFactory reads
     * it; it holds one spec per MessageType key.
     */
    Map<MessageType, MessageSpec> SPECS = new ArrayMap<>();

    /**
     * Declares the view-building method that each spec supplies, alongside the registry that maps
     * each MessageType to a spec.
     */
    AbstractMessageView<? extends RawMessage> createMessageView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg);

}
