/*
 * A message type for images. It carries a width and height computed elsewhere and stored with
 * setSize, and applies them to a view through ImageDefaults. A click resends the display message
 * through SendMessageUtils.
 */
package com.ixsavan.wemay.lib.wmim_kit.message.raw;

import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ImageDefaults;
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

public final class RawImageMessage extends RawMessage {
    private static final String  TAG   = "RawImageMessage";
    private static final boolean DEBUG = false;

    private int width;
    private int height;

    public RawImageMessage(MessageContext owner, SendStruct router, RevokeStruct routeOptions, WMMessage message, WMMessage sourceMessage) {
        super(owner, router, routeOptions, message, sourceMessage);

    }

    @Override
    public void onBind() {
    }

    @Override
    public void onClick() {
        SendMessageUtils.sendImageMessageFlagged(getMessage(), true);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns false when no router is attached.
     */
    public boolean isRouteEnabled() {
        SendStruct router = getRouter();
        if (router != null)
            return router.isEnabled();
        return false;
    }


    /**
     * 将计算好的size应用到 view
     */
    public void applySize(View view) {
        // A zero dimension means the size has not been computed, so the view keeps its current
        // layout. For example, setSize(0, 200) followed by applySize changes nothing.
        if (width != 0 && height != 0) {
            ImageDefaults.of(width, height).apply(view);
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
    }
}
