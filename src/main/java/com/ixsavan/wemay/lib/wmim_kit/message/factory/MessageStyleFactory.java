/*
 * Builds the view for one chat message from an int view type by looking up a spec in the shared
 * MessageSpec.SPECS registry. The static block fills that registry once, when this class is first
 * initialized, by constructing one spec per message type; each spec's constructor adds the spec to
 * the registry. createMessageView keeps only the top byte of the view type, maps that byte to a
 * MessageType and picks the registered spec. When no spec is registered for that type, it uses a
 * new UnknownMessageSpec instead, and the chosen spec then constructs the concrete view.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.AbstractMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.CustomMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.EmojiMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.ImageMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.MessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.PhonicMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.RightCustomMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.RightEmojiMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.RightImageMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.RightPhonicMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.RightTextMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.SpareMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.TextMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.TipsMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.spec.UnknownMessageSpec;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

public class MessageStyleFactory implements MessageViewFactory {
    private static final String TAG = "MessageStyleFactory";
    private static final boolean DEBUG = false;
    // Each spec registers itself in MessageSpec.SPECS from its constructor
    static {
        // These specs are constructed only so that they register themselves, and the instances are
        // not kept here. Each one returns its own MessageType constant, so no entry replaces
        // another.
        new UnknownMessageSpec();
        new SpareMessageSpec();
        new TipsMessageSpec();
        new TextMessageSpec();
        new RightTextMessageSpec();
        new ImageMessageSpec();
        new RightImageMessageSpec();
        new PhonicMessageSpec();
        new RightPhonicMessageSpec();
        new EmojiMessageSpec();
        new RightEmojiMessageSpec();
        new CustomMessageSpec();
        new RightCustomMessageSpec();
    }
    @Override
    public AbstractMessageView<? extends RawMessage> createMessageView(
            Context context, LayoutInflater inflater, ViewGroup parent, int viewType, MessageContext cfg) {
        // This runs on every call, and the DEBUG flag is not checked.
        Logger.log(TAG, "produceMessageView-=============> " + viewType);

        // Only the top eight bits select the spec: 0x03000012 & 0xff000000 gives 0x03000000, and
        // fromValue maps that to a MessageType. The cast holds only for entries added by the
        // AbstractMessageSpec constructor; any other MessageSpec put into SPECS would throw
        // ClassCastException here.
        AbstractMessageSpec factory = (AbstractMessageSpec) MessageSpec.SPECS.get(MessageType.fromValue(viewType & 0xff000000));
        if (factory == null) {
            // Building this fallback also runs the registering constructor, so it replaces the
            // MSG_UNKNOWN entry in SPECS.
            factory = new UnknownMessageSpec();
        }

        // The full viewType, including its low bits, is passed on to the spec and the view.
        return factory.createView(context, inflater, parent, viewType, cfg);
    }
}
