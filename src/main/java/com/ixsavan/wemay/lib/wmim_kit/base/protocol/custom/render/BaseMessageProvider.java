/*
 * Base for message providers with neutral defaults: every message is shown, spacing stays at the
 * given itemSize, reset does nothing and decorateView returns the inflated view unchanged.
 * Subclasses supply name, summary and layout id, and receive binding through bindMessage with the
 * message typed as their own T.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

public abstract class BaseMessageProvider<T extends WmCustomMessage> implements MessageProvider<T> {

    /**
     * The cast to T is unchecked, so callers must pass the message type this provider was declared
     * for; a null message is forwarded as null for bindMessage to handle.
     */
    @Override
    public void bind(WMIMUIViewDirection direction, WMIMUIViewHolder vh, RawCustomMessage rawMessage, WmCustomMessage customMessage) {
        if(customMessage != null) {
            bindMessage(direction, vh, rawMessage, (T) customMessage);
        }else{
            bindMessage(direction, vh, rawMessage, null);
        }
    }

    protected abstract void bindMessage(WMIMUIViewDirection direction, WMIMUIViewHolder vh, RawCustomMessage rawMessage, @Nullable T customMessage);

    @Override
    public boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage rawMessage, int viewType) {
        return true;
    }

    @Override
    public int adjustSpacing(WMIMUIViewDirection direction, int itemSize, int position) {
        return itemSize;
    }

    @Override
    public void reset(WMIMUIViewDirection direction) {

    }

    @Override
    public View decorateView(Context context, LayoutInflater inflater, WMIMUIViewHolder vh, WMIMUIViewDirection direction, int viewType, View convertView) {
        return convertView;
    }
}
